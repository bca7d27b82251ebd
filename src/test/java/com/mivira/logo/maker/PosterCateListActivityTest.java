/*
 * Robolectric tests of the poster list screen. Started with no category it fills the grid with 8
 * items, and with cat_id 2 it shows 3 items, the third of which opens the poster editor for poster
 * 6 in that category.
 */
package com.mivira.logo.maker;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.mivira.logo.R;
import com.mivira.logo.maker.main.PosterActivity;
import com.mivira.logo.maker.main.PosterCateListActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class PosterCateListActivityTest extends AppTest {

    /**
     * Polls in waitFor until the adapter is set and holds exactly count items. The &&
     * short-circuits, so getItemCount is read only once getAdapter is not null.
     */
    private RecyclerView grid(PosterCateListActivity activity, int count) {
        RecyclerView grid = activity.findViewById(R.id.se_recycler);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == count);
        return grid;
    }

    @Test
    public void listsAllPostersWithoutACategory() {
        grid(start(PosterCateListActivity.class), 8);
    }

    @Test
    public void listsOneCategoryAndOpensATapInTheEditor() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PosterCateListActivity.class).putExtra("cat_id", 2);
        PosterCateListActivity activity = start(PosterCateListActivity.class, intent);
        RecyclerView grid = grid(activity, 3);
        // The adapter can report 3 items before the RecyclerView has laid out its child views, so
        // getChildAt(2) needs this second wait.
        waitFor(() -> grid.getChildCount() == 3);
        click(grid.getChildAt(2));
        Intent editor = nextStarted(activity);
        assertEquals(PosterActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(6, editor.getIntExtra("pos_id", 0));
        assertEquals(2, editor.getIntExtra("cat_id", 0));
    }
}
