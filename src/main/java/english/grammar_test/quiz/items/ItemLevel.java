package english.grammar_test.quiz.items;

import java.io.Serializable;

public class ItemLevel implements Serializable {
    private final String id, levelName, requiredPoints, levelOrder;

    public ItemLevel(String id, String levelName, String requiredPoints, String levelOrder) {
        this.id = id;
        this.levelName = levelName;
        this.requiredPoints = requiredPoints;
        this.levelOrder = levelOrder;
    }

    public String getId() {
        return id;
    }

    public String getLevelName() {
        return levelName;
    }

    public String getLevelRequirePoint() {
        return requiredPoints;
    }
}
