/*
 * Holds the custom C2D_MESSAGE permission name as a compile-time string constant.
 */
package english.grammar_test.quiz;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "english.grammar_test.quiz.permission.C2D_MESSAGE";
    }
}
