package english.grammar_test.quiz.items;

public class ItemAbout {
    private final boolean interstital_ad;

    public ItemAbout(boolean interstital_ad) {
        this.interstital_ad = interstital_ad;
    }

    public boolean isInterstital_ad() {
        return interstital_ad;
    }
}
