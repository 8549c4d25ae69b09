/*
 * Holds the built-in subreddit names that Migrations seeds into the database, grouped by an
 * integer key. Each value is one string of names separated by newlines; Migrations splits it,
 * trims each piece, drops blanks and repeats, and inserts the rest in listed order. Keys below 1
 * are never read, because addAllCategories walks from 1 to the largest key, while MIGRATION_1_2
 * and MIGRATION_2_3 seed only keys 2 and 3.
 */
package app.db;

import java.util.HashMap;

public class DefaultSubreddits {

    /**
     * Filled by an instance initializer in an anonymous HashMap subclass, which is why the serial
     * warning is suppressed; each DefaultSubreddits object builds its own fresh map.
     */
    @SuppressWarnings("serial")
    public HashMap<Integer, String> subredditsByCategory = new HashMap<Integer, String>() {{

        // Key 1 is read only by addAllCategories, which runs on a fresh database and after a
        // destructive migration, so changing it does not reach upgraded databases.
        put(1, "JellyBeanToes\nCatsStandingUp\nKittens\nCatsInBusinessAttire\nCatsonGlass\n" +
                "Cats\nCatsInSinks\nCatLoaf\nTuckedInKitties\nStartledCats\nBlep\nCatReactionGifs\n" +
                "CatPranks\nFloof\nStuffonCats\nCatHighFive\nMildlyStartledCats\nCatCircles\nCatPictures\n" +
                "LOLCats\nCatsvsTechnology\nCatVideos\nCatGifs\nCatBellies\nCatReddit\n");

        // Key 2 is what MIGRATION_1_2 adds; the trailing newline yields no extra entry, since
        // split drops trailing empty strings.
        put(2, "Catmemes\n");

        // Key 3 is what MIGRATION_2_3 adds; it ends without a newline and repeats Catmemes from
        // key 2, which is skipped when that name is already stored.
        put(3, "316cats\nairplaneears\nAussieLoaf\nBabushkats\nbabybigcatgifs\nBadAtCat\nBagcat\n" +
                "barncat\nBathroomKitties\nbeardsandcats\nbengalcats\nblackcats\nbleploaf\nBobbleHeadCats\n" +
                "boopablenosies\nbottlebrush\nbritishshorthair\nburmesecats\nCalicoKittys\ncat\nCatConspiracy\n" +
                "catduch\ncatfaceplant\ncatfort\ncathats\ncathletes\ncatinabox\nCatKicks\nCatLogic\nCatMechanics\n" +
                "catpawtouches\ncatpics\ncatplops\ncatrolls\ncatsandguns\nCatsAreAssholes\ncatsaredicks\n" +
                "catsaremetal\ncatsbeingbanks\nCatsBeingDicks\nCatsClimbingPeople\ncatseatingdinner\n" +
                "catseatingpasta\ncatselfies\nCatsgivinghighfives\ncatshiding\ncatsholdingthings\nCatsHuggingThings\n" +
                "CatsInBowls\ncatsinboxes\ncatsincostumes\nCatsInHats\nCatsinlaundry\ncatsinpants\nCatsInSuitcases\n" +
                "catsintrees\ncatsinwaterpackages\ncatsinxmastrees\nCatsISUOTTATFO\nCatSlaps\ncatslookingseductive\n" +
                "CatsNamedToothless\nCatsOnKeyboards\nCatsOnLeashes\nCatsOnPizza\ncatsplayingvideogames\n" +
                "catsridingroombas\ncatssittingdown\nCatsSmellingThings\nCatsStaringAtWalls\ncatstouchingfaces\n" +
                "catsusinginhalers\ncatswearingmakeup\nCatsWearingPasta\nCatswhoyell\ncatswithbacon\nCatsWithHats\n" +
                "Catswithwigs\ncatvoice\ncatwiggle\ncemeterycats\nChonkers\nCloudedLeopards\ncornishrex\n" +
                "CougarPhotos\ncupcakecaturday\ncurledfeetsies\ncuteguyswithcats\nDelightfullyChubby\ndevonrex\n" +
                "DrillCats\neggcats\nEvilCats\nExoticShorthair\nfailcat\nFearlessCats\nFelidae\nfiercecats\ngingercats\n" +
                "gingerkitty\nGrumpyCat\ngrumpycats\nholdmycatnip\nHoldMyMilk\nHoldMyNip\nHovercat\nidraw_on_cats\n" +
                "IfIFitsISits\nifitfits\ninterruptingcats\nKitten\nkittengifs\nkitties\nKittiesInClothes\n" +
                "kittiesonkeyboards\nkittiesvsthings\nkittieswithcones\nkitty\nkittyhugs\nLaserEyedCats\n" +
                "LazyCats\nLeopardPhotos\nleopards\nLions\nlookatmycat\nlynxes\nlynxpointsiamese\nMaineCoon\n" +
                "mainecoons\nmanx\nMeow_Irl\nmoneycats\nMostInterestingCats\nMunchkinCatLove\nMunchkinCats\n" +
                "murdermittens\nMyHatIsACat\nnebelung\nNorwegianForestCats\nonlyhappycats\norangecats\nottercats\n" +
                "Patounes\npersiancat\nPersiancats\npicsofharlequincats\npottedcats\nPurrito\npurrkour\nragdolls\n" +
                "russianblue\nsavannahcats\nscottishfold\nscrungycats\nShoulderCats\nSiamesecats\nSiberianCats\n" +
                "singapura\nSneakyPaws\nSneezingCats\nsnowleopards\nsoldierswithkittens\nsphynx\nstandingcats\n" +
                "stolendogbeds\nstraightenedfeetsies\nSupermodelCats\ntabby\ntabbycat\nteefies\nthecatdimension\n" +
                "TheCatTrapIsWorking\nthumbcats\ntigerpics\nTIGHTPUSSY\nTortieCats\nTouchThaFishy\nTuxedoCats\n" +
                "TwoFacedCats\nUnorthocat\nCatmemes");

    }};

}
