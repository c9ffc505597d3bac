/*
 * Runs the library's list adapters inside real RecyclerView and ListView instances hosted by Host
 * activities. It covers BaseRecyclerAdapter binding, item clicks, adding and removing rows with
 * and without a header view, ItemDecortion spacing, and BasicAdapter replacing its list. Before
 * reading the children, each check runs the main looper for one second with idle, so posted layout
 * passes and adapter updates have been applied. shown then joins the visible TextViews' texts with
 * commas, in child order.
 */
package com.pridatec.mclibrary.basic;

import static com.pridatec.mclibrary.Host.idle;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.pridatec.mclibrary.Host;
import com.pridatec.mclibrary.utils.function.ItemDecortion;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {
    /**
     * The positions the click listener received, in click order; JUnit starts each test with an
     * empty list.
     */
    private final List<Integer> clicked = new ArrayList<>();

    static class Words extends BaseRecyclerAdapter<String> {
        Words(Context context, String... words) {
            // The words are copied into an ArrayList, so the adapter gets a list that can grow and
            // shrink, unlike the fixed-size list from Arrays.asList.
            super(context, new ArrayList<>(Arrays.asList(words)), android.R.layout.simple_list_item_1);
        }

        /**
         * The root of simple_list_item_1 is a TextView, so the item view itself is cast and
         * filled.
         */
        public void onBind(RecyclerHolder holder, String word, int position) {
            ((TextView) holder.itemView).setText(word);
        }
    }

    private static RecyclerView show(RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(Host.show(null));
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        // Without an item animator, removed rows leave at once instead of staying as children
        // during an animation, where shown() would still read their texts.
        list.setItemAnimator(null);
        list.setAdapter(adapter);
        Host.show(list);
        idle(1);
        return list;
    }

    /** The texts on screen, top to bottom. */
    private static String shown(ViewGroup list) {
        idle(1);
        StringBuilder texts = new StringBuilder();
        // With a vertical LinearLayoutManager and no animation, child order is top-to-bottom
        // screen order.
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.append(i == 0 ? "" : ",").append(((TextView) list.getChildAt(i)).getText());
        }
        return texts.toString();
    }

    @Test
    public void recyclerAdapterShowsClicksAddsAndRemoves() {
        Words words = new Words(Host.show(null), "a", "b", "c");
        words.setItemClickListener(clicked::add);
        RecyclerView list = show(words);
        assertEquals("a,b,c", shown(list));
        words.addList(Arrays.asList("d", "e"));
        // Trace: a,b,c plus d,e gives a,b,c,d,e; removing index 1 drops b, leaving a,c,d,e.
        words.remove(1);
        assertEquals("a,c,d,e", shown(list));
        // The fourth child is "e", which is at list position 3.
        list.getChildAt(3).performClick();
        assertEquals(List.of(3), clicked);
    }

    @Test
    public void headerTakesPositionZeroAndShiftsTheItems() {
        Words words = new Words(Host.show(null), "a", "b", "c");
        words.setItemClickListener(clicked::add);
        TextView header = new TextView(words.context);
        header.setText("H");
        // The header takes adapter position 0, so each item's child index is one more than its
        // list position.
        words.setHeaderView(header);
        RecyclerView list = show(words);
        assertEquals("H,a,b,c", shown(list));
        // Child 1 is "a", so the click reports list position 0; child 2 is "b", whose real
        // position is 1.
        list.getChildAt(1).performClick();
        assertEquals(1, words.getRealPosition(list.getChildViewHolder(list.getChildAt(2))));
        words.addList(Arrays.asList("d"));
        assertEquals("H,a,b,c,d", shown(list));
        // remove takes a list index, not an adapter position: after adding d the items are
        // a,b,c,d, and index 3 removes d, not c.
        words.remove(3);
        assertEquals("H,a,b,c", shown(list));
        words.remove(0);
        assertEquals("H,b,c", shown(list));
        // After removing a, the children are H, b, c, so child 2 is "c" at list position 1, which
        // gives the clicks 0 then 1.
        list.getChildAt(2).performClick();
        assertEquals(List.of(0, 1), clicked);
    }

    @Test
    public void itemDecortionSpacesItemsEvenly() {
        RecyclerView list = show(new Words(Host.show(null), "a", "b"));
        // With arguments 20 and 10, the first row sits 5 px from the left and 10 px from the top,
        // and rows are 20 px apart.
        list.addItemDecoration(new ItemDecortion(20, 10));
        idle(1);
        View first = list.getChildAt(0);
        assertEquals(5, first.getLeft());
        assertEquals(10, first.getTop());
        assertEquals(20, list.getChildAt(1).getTop() - first.getBottom());
    }

    @Test
    public void basicAdapterFillsAListView() {
        BasicAdapter<String> adapter = new BasicAdapter<String>(Arrays.asList("a", "b"), Host.show(null)) {
            public View getView(int position, View view, ViewGroup parent) {
                // ListView hands back a recycled view when it has one; a new row is inflated only
                // when it passes null.
                view = view != null ? view : inflateView(context, android.R.layout.simple_list_item_1);
                this.<TextView>findView(android.R.id.text1, view).setText(getItem(position));
                return view;
            }
        };
        ListView list = new ListView(Host.show(null));
        list.setAdapter(adapter);
        Host.show(list);
        assertEquals("a,b", shown(list));
        // The new list replaces the old one rather than adding to it: "a,b" becomes just "c".
        adapter.setListForAdapter(Arrays.asList("c"));
        assertEquals("c", shown(list));
        adapter.toastMsg("已刷新");
        assertEquals("已刷新", ShadowToast.getTextOfLatestToast());
    }
}
