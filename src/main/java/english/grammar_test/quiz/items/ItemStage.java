package english.grammar_test.quiz.items;

public class ItemStage {
    private final String id, quText, image, option1, option2, option3, option4, answer;

    public ItemStage(String id, String quText, String image, String option1, String option2, String option3, String option4, String answer) {
        this.id = id;
        this.quText = quText;
        this.image = image;
        this.option1 = option1;
        this.option2 = option2;
        this.option3 = option3;
        this.option4 = option4;
        this.answer = answer;
    }

    public String getId() {
        return id;
    }

    public String getQuText() {
        return quText;
    }

    public String getImage() {
        return image;
    }

    public String getOpiton1() {
        return option1;
    }

    public String getOpiton2() {
        return option2;
    }

    public String getOpiton3() {
        return option3;
    }

    public String getOpiton4() {
        return option4;
    }

    public String getAnswer() {
        return answer;
    }
}
