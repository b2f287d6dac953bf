/*
 * Builds a fixed catalog of 56 PromoteInfo entries in code and hands it to a repository. loadApps
 * constructs every entry from seven literal arguments and appends them to the static apps list in
 * ascending id order. It then passes that list, with the caller's Context, to notifyPromotes on
 * the given PromoteRepositoryApi. Nothing is read from storage or the network here, so the catalog
 * changes only when this method is edited. The apps list is class-level state that this class
 * never clears, so it keeps whatever earlier calls added.
 */
package com.calrelia.no.block.util;

import android.content.Context;

import com.calrelia.no.block.db.store.PromoteRepositoryApi;
import com.calrelia.no.block.model.PromoteInfo;

import java.util.ArrayList;

/**
 * Holds no instance state; all work goes through the static loadApps and the static apps list, so
 * the class is used without constructing it.
 */
public class AppCatalog {

    /**
     * Raw ArrayList of PromoteInfo shared by every call to loadApps. It is only ever appended to,
     * so a second call adds the same 56 entries again, leaving 112 objects with each id appearing
     * twice.
     */
    static ArrayList apps = new ArrayList();

    /**
     * Constructs all entries first, then appends them, then calls notifyPromotes once with the
     * complete list, so the repository never receives a partly filled list from this call. The
     * Context is only forwarded and is not otherwise used here.
     */
    public static void loadApps(PromoteRepositoryApi repository,Context context)
    {
        // Each entry takes, in order, an int id, a category label, a package name, a display
        // title, a description, the flag "N" and a region field. The 21 "DailyWord" entries use
        // ids 1 to 21, grouped by source language. The local variable numbers do not match the
        // ids; for example, promote18 carries id 1.
        PromoteInfo promote18 = new PromoteInfo(1,"DailyWord","com.calrelia.frtoeng","Apprendre l'Anglais (FR/ENG)",
                "Learn French English vocabulary everyday to improve your language skills.","N","ALL");
        PromoteInfo promote19 = new PromoteInfo(2,"DailyWord","com.calrelia.engtofr","Learn French (ENG/FR)",
                "Learn English French vocabulary everyday to improve your language skills.","N","ALL");
        PromoteInfo promote20 = new PromoteInfo(3,"DailyWord","com.calrelia.artofr","تعلم اللغة الفرنسية",
                "Learn Arabic French vocabulary everyday to improve your language skills.","N","ALL");
        PromoteInfo promote21 = new PromoteInfo(4,"DailyWord","com.calrelia.frtoar","Apprendre l'Arabe (FR/AR)",
                "Learn French Arabic vocabulary everyday to improve your language skills.","N","ALL");
        PromoteInfo promote22 = new PromoteInfo(5,"DailyWord","com.calrelia.engtoar","Learn Arabic (ENG/AR)",
                "Learn English Arabic vocabulary everyday to improve your language skills.","N","ALL");
        PromoteInfo promote23 = new PromoteInfo(6,"DailyWord","com.calrelia.artoeng","تعلم اللغة الإنجليزية",
                "Learn Arabic English vocabulary everyday to improve your language skills.","N","ALL");

        // Ids 7 to 9 continue directly after id 6; the blank lines only separate source-language
        // groups and have no effect on ids or order.
        PromoteInfo promote25 = new PromoteInfo(7,"DailyWord","com.calrelia.estofr","Aprender Francés (ES/FR)",
                "Learn Espagnol French vocabulary everyday to improve your language skills.","N","ALL");
        PromoteInfo promote26 = new PromoteInfo(8,"DailyWord","com.calrelia.estoeng","Aprender Inglés (ES/ENG)",
                "Learn Espagnol English vocabulary everyday to improve your language skills.","N","ALL");
        PromoteInfo promote27 = new PromoteInfo(9,"DailyWord","com.calrelia.estoar","Aprender árabe (ES/AR)",
                "Learn Espagnol Arabic vocabulary everyday to improve your language skills.","N","ALL");

        // Ids 10 to 12 and, further down, 16 to 18 follow the same three-entry pattern with region
        // "ALL".
        PromoteInfo promote28 = new PromoteInfo(10,"DailyWord","com.calrelia.itatofr","Imparare il Francese (ITA/FR)",
                "Learn Iitalian French vocabulary everyday to improve your language skills.","N","ALL");
        PromoteInfo promote29 = new PromoteInfo(11,"DailyWord","com.calrelia.itatoeng","Imparare l'Inglese (ITA/ENG)",
                "Learn Iitalian English vocabulary everyday to improve your language skills.","N","ALL");
        PromoteInfo promote30 = new PromoteInfo(12,"DailyWord","com.calrelia.itatoar","Imparare l'Arabo (ITA/AR)",
                "Learn Iitalian Arabic vocabulary everyday to improve your language skills.","N","ALL");

        // Ids 13 to 15 are the first entries whose region field is a comma-separated list of
        // two-letter codes instead of "ALL"; how that field is matched is decided by the
        // repository and PromoteInfo, not here.
        PromoteInfo promote31 = new PromoteInfo(13,"DailyWord","com.calrelia.rstofr","Изучение французского языка (RS/FR)",
                "Learn Russian French vocabulary everyday to improve your language skills.","N","RU,BY,KZ,KG");
        PromoteInfo promote32 = new PromoteInfo(14,"DailyWord","com.calrelia.rstoeng","выучить английский язык (RS/ENG)",
                "Learn Russian English vocabulary everyday to improve your language skills.","N","RU,BY,KZ,KG");
        PromoteInfo promote33 = new PromoteInfo(15,"DailyWord","com.calrelia.rstoar","изучать арабский язык (RS/AR)",
                "Learn Russian Arabic vocabulary everyday to improve your language skills.","N","RU,BY,KZ,KG");

        PromoteInfo promote42 = new PromoteInfo(16,"DailyWord","com.calrelia.detofr","französisch lernen (DE/FR)",
                "Learn Allemand French vocabulary everyday to improve your language skills.","N","ALL");
        PromoteInfo promote43 = new PromoteInfo(17,"DailyWord","com.calrelia.detoeng","Englisch lernen (DE/ENG)",
                "Learn Allemand English vocabulary everyday to improve your language skills.","N","ALL");
        PromoteInfo promote44 = new PromoteInfo(18,"DailyWord","com.calrelia.detoar","Arabisch lernen (DE/AR)",
                "Learn Allemand Arabic vocabulary everyday to improve your language skills.","N","ALL");

        // Ids 19 to 21 share a second four-code region list, making them the only other multi-code
        // group in the catalog.
        PromoteInfo promote45 = new PromoteInfo(19,"DailyWord","com.calrelia.trtofr","fransızca öğrenmek (TR/FR)",
                "Learn Turkish French vocabulary everyday to improve your language skills.","N","TR,TM,TC,CY");
        PromoteInfo promote46 = new PromoteInfo(20,"DailyWord","com.calrelia.trtoeng","İngilizce öğrenmek (TR/ENG)",
                "Learn Turkish English vocabulary everyday to improve your language skills.","N","TR,TM,TC,CY");
        PromoteInfo promote47 = new PromoteInfo(21,"DailyWord","com.calrelia.trtoar","Arapça öğrenmek (TR/AR)",
                "Learn Turkish Arabic vocabulary everyday to improve your language skills.","N","TR,TM,TC,CY");


        // Ids 22 to 25 form the "Operator Contacts Filter" group, each limited to a single region
        // code (DZ, EG, SA and FR); id 25 is set apart by a blank line but has the same category.
        PromoteInfo promote1 = new PromoteInfo(22,"Operator Contacts Filter","com.bll.contacts.algeria","Algérie contacts filtre",
                "Liste des contacts colorée par opérateurs pour une meilleure visibilité.","N","DZ");
        PromoteInfo promote10 = new PromoteInfo(23,"Operator Contacts Filter","com.bll.contacts.egypt","Egypt contacts filter",
                "List of contacts colored by operators for better readability.","N","EG");
        PromoteInfo promote11 = new PromoteInfo(24,"Operator Contacts Filter","com.bll.contacts.saudi","Saudi contacts filter",
                "List of contacts colored by operators for better readability.","N","SA");


        PromoteInfo promote12 = new PromoteInfo(25,"Operator Contacts Filter","com.idafn.contacts.france","France contacts filtre",
                "Liste des contacts colorée par opérateurs pour une meilleure visibilité.","N","FR");

        // Ids 26 and 27 make up the two-entry "Block Calls" category, both with region "ALL".
        PromoteInfo promote13 = new PromoteInfo(26,"Block Calls","com.calrelia.blockcall","Reject unwanted calls",
                "Reject unwanted calls is the best way to intercept incoming calls.","N","ALL");

        PromoteInfo promote14 = new PromoteInfo(27,"Block Calls","com.calrelia.no.block","noBlock juste silent",
                "Switch to silent mode for unwanted calls.","N","ALL");


        // The 28 "Dictionary" entries take ids 28 to 55 and repeat one description text. Titles
        // are grouped by first language, with seven, six, five, four, three, two and one entries
        // per group, in that order.
        PromoteInfo promote34 = new PromoteInfo(28,"Dictionary","com.idafn.dict.freng","French English Dictionary",
                "3000 words translation with bidirectional search.","N","ALL");
        PromoteInfo promote35 = new PromoteInfo(29,"Dictionary","com.idafn.dict.frar","French Arabic Dictionary",
                "3000 words translation with bidirectional search.","N","ALL");
        PromoteInfo promote36 = new PromoteInfo(30,"Dictionary","com.idafn.dict.fres","French Spanish Dictionary",
                "3000 words translation with bidirectional search.","N","ALL");
        PromoteInfo promote37 = new PromoteInfo(31,"Dictionary","com.idafn.dict.frit","French Italian Dictionary",
                "3000 words translation with bidirectional search.","N","ALL");
        PromoteInfo promote38 = new PromoteInfo(32,"Dictionary","com.idafn.dict.frrs","French Russian Dictionary",
                "3000 words translation with bidirectional search.","N","ALL");
        PromoteInfo promote52 = new PromoteInfo(33,"Dictionary","com.idafn.dict.frde","French Allemand Dictionary",
                "3000 words translation with bidirectional search.","N","ALL");
        PromoteInfo promote53 = new PromoteInfo(34,"Dictionary","com.idafn.dict.frtr","French Turkish Dictionary",
                "3000 words translation with bidirectional search.","N","ALL");

        PromoteInfo promote39 = new PromoteInfo(35,"Dictionary","com.idafn.dict.engar","English Arabic Dictionary",
                "3000 words translation with bidirectional search.","N","ALL");
        PromoteInfo promote40 = new PromoteInfo(36,"Dictionary","com.idafn.dict.enges","English Spanish Dictionary",
                "3000 words translation with bidirectional search.","N","ALL");
        PromoteInfo promote41 = new PromoteInfo(37,"Dictionary","com.idafn.dict.engit","English Italian Dictionary",
                "3000 words translation with bidirectional search.","N","ALL");
        PromoteInfo promote73 = new PromoteInfo(38,"Dictionary","com.idafn.dict.engrs","English Russian Dictionary",
                "3000 words translation with bidirectional search.","N","ALL");
        PromoteInfo promote71 = new PromoteInfo(39,"Dictionary","com.idafn.dict.engde","English Allemand Dictionary",
                "3000 words translation with bidirectional search.","N","ALL");
        PromoteInfo promote72 = new PromoteInfo(40,"Dictionary","com.idafn.dict.engtr","English Turkish Dictionary",
                "3000 words translation with bidirectional search.","N","ALL");

        PromoteInfo promote48 = new PromoteInfo(41,"Dictionary","com.idafn.dict.ares","Arabic Spanish Dictionary",
                "3000 words translation with bidirectional search.","N","ALL");
        PromoteInfo promote49 = new PromoteInfo(42,"Dictionary","com.idafn.dict.arit","Arabic Italian Dictionary",
                "3000 words translation with bidirectional search.","N","ALL");
        PromoteInfo promote50 = new PromoteInfo(43,"Dictionary","com.idafn.dict.arrs","Arabic Russian Dictionary",
                "3000 words translation with bidirectional search.","N","ALL");
        PromoteInfo promote68 = new PromoteInfo(44,"Dictionary","com.idafn.dict.arde","Arabic Allemand Dictionary",
                "3000 words translation with bidirectional search.","N","ALL");
        PromoteInfo promote69 = new PromoteInfo(45,"Dictionary","com.idafn.dict.artr","Arabic Turkish Dictionary",
                "3000 words translation with bidirectional search.","N","ALL");

        PromoteInfo promote51 = new PromoteInfo(46,"Dictionary","com.idafn.dict.esit","Spanish Italian Dictionary",
                "3000 words translation with bidirectional search.","N","ALL");
        PromoteInfo promote75 = new PromoteInfo(47,"Dictionary","com.idafn.dict.esrs","Spanish Russian Dictionary",
                "3000 words translation with bidirectional search.","N","ALL");
        PromoteInfo promote76 = new PromoteInfo(48,"Dictionary","com.idafn.dict.esde","Spanish Allemand Dictionary",
                "3000 words translation with bidirectional search.","N","ALL");
        PromoteInfo promote70 = new PromoteInfo(49,"Dictionary","com.idafn.dict.estr","Spanish Turkish Dictionary",
                "3000 words translation with bidirectional search.","N","ALL");

        PromoteInfo promote77 = new PromoteInfo(50,"Dictionary","com.idafn.dict.itrs","Italian Russian Dictionary",
                "3000 words translation with bidirectional search.","N","ALL");
        PromoteInfo promote78 = new PromoteInfo(51,"Dictionary","com.idafn.dict.itde","Italian Allemand Dictionary",
                "3000 words translation with bidirectional search.","N","ALL");
        PromoteInfo promote79 = new PromoteInfo(52,"Dictionary","com.idafn.dict.ittr","Italian Turkish Dictionary",
                "3000 words translation with bidirectional search.","N","ALL");

        PromoteInfo promote80 = new PromoteInfo(53,"Dictionary","com.idafn.dict.rsde","Russian Allemand Dictionary",
                "3000 words translation with bidirectional search.","N","ALL");
        PromoteInfo promote81 = new PromoteInfo(54,"Dictionary","com.idafn.dict.rstr","Russian Turkish Dictionary",
                "3000 words translation with bidirectional search.","N","ALL");

        PromoteInfo promote82 = new PromoteInfo(55,"Dictionary","com.idafn.dict.detr","Allemand Turkish Dictionary",
                "3000 words translation with bidirectional search.","N","ALL");

        // The last entry jumps to id 1000 and is the only "Other Apps" entry, so ids run 1 to 55
        // without gaps and then 1000; an ascending sort by id keeps it last.
        PromoteInfo promote108 = new PromoteInfo(1000,"Other Apps","com.calrelia.ahadith","حديث كل ساعة",
                "أحاديث نبوية شريفة كل يوم على هاتفك وبدون انترنت","N","ALL");


        // Append order equals ascending id order: promote18 through promote23 give ids 1 to 6,
        // then promote25 continues at 7, so list order runs from id 1 up to 1000. A new entry must
        // be both constructed above and added here, or it is never sent.
        apps.add(promote18);
        apps.add(promote19);
        apps.add(promote20);
        apps.add(promote21);
        apps.add(promote22);
        apps.add(promote23);

        apps.add(promote25);
        apps.add(promote26);
        apps.add(promote27);

        apps.add(promote28);
        apps.add(promote29);
        apps.add(promote30);

        apps.add(promote31);
        apps.add(promote32);
        apps.add(promote33);

        apps.add(promote42);
        apps.add(promote43);
        apps.add(promote44);

        apps.add(promote45);
        apps.add(promote46);
        apps.add(promote47);

        apps.add(promote1);
        apps.add(promote10);
        apps.add(promote11);

        apps.add(promote12);

        apps.add(promote13);
        apps.add(promote14);

        // These adds follow id order rather than variable-name order: promote52 and promote53 (ids
        // 33 and 34) come before promote39 (id 35).
        apps.add(promote34);
        apps.add(promote35);
        apps.add(promote36);
        apps.add(promote37);
        apps.add(promote38);
        apps.add(promote52);
        apps.add(promote53);

        apps.add(promote39);
        apps.add(promote40);
        apps.add(promote41);
        apps.add(promote73);
        apps.add(promote71);
        apps.add(promote72);

        // Ids 41 to 45, then 46 to 49 below, continue the dictionary run with no gaps.
        apps.add(promote48);
        apps.add(promote49);
        apps.add(promote50);
        apps.add(promote68);
        apps.add(promote69);

        apps.add(promote51);
        apps.add(promote75);
        apps.add(promote76);
        apps.add(promote70);

        apps.add(promote77);
        apps.add(promote78);
        apps.add(promote79);

        apps.add(promote80);
        apps.add(promote81);

        apps.add(promote82);

        apps.add(promote108);

        // Passes the static list itself, not a copy made here, together with the Context. After
        // this call the list still holds all 56 entries from this run plus any added by earlier
        // calls.
        repository.notifyPromotes(apps,context);
    }
}
