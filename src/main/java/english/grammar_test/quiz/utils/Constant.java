package english.grammar_test.quiz.utils;

import english.grammar_test.quiz.items.ItemAbout;
import english.grammar_test.quiz.items.ItemLevel;
import english.grammar_test.quiz.items.ItemStage;

import java.util.ArrayList;

public class Constant {

    // The quiz server; here the stand-in in stubs/server, on this machine.
    public static final String SERVER_URL = "http://localhost:8642/";
    public static final String URL_ABOUT = SERVER_URL + "settings";
    public static final String URL_LEVELS = SERVER_URL + "levels";
    public static final String URL_STAGES = SERVER_URL + "questions?level_id=";

    public static final int pointsPerQues = 5;

    public static int totalPoints = 0;
    public static ItemAbout itemAbout;
    public static ItemLevel itemLevel;
    public static ArrayList<ItemStage> arrayList_stage = new ArrayList<>();
}
