/*
 * Raw ArrayList subclass; the list constructor copies the given elements in their order.
 */
package us.obvetra.app.program.api.models.response.program;

import java.util.ArrayList;
import java.util.List;

public class ProgramModelList extends ArrayList {
    public ProgramModelList() {
    }

    public ProgramModelList(List programModels) {
        super(programModels);
    }
}
