/*
 * Carries a zero-based index into MainActivity's PAGES list; an index out of range makes PAGES.get
 * throw.
 */
package us.obvetra.app.core.event;

public class SelectPageBottomNavigation {
    private final int page;

    public SelectPageBottomNavigation(int page) {
        this.page = page;
    }

    public int getPage() {
        return page;
    }
}
