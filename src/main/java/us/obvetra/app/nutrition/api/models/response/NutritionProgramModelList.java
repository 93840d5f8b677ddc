/*
 * Raw ArrayList subclass; the list constructor copies the given elements in order and throws on a
 * null list.
 */
package us.obvetra.app.nutrition.api.models.response;

import java.util.ArrayList;
import java.util.List;

public class NutritionProgramModelList extends ArrayList {
    public NutritionProgramModelList() {
    }

    public NutritionProgramModelList(List nutritionProgramModels) {
        super(nutritionProgramModels);
    }
}
