/*
 * Tests for two routes into article lists. One goes from the institute list to an institute's
 * articles. The other goes from a reference article's author avatar to that author's references.
 * Both end at the intent for a single article. list unwraps the pull-to-refresh widget and waits
 * for an exact row count. tapRow turns a data row into the adapter position and the laid-out child
 * that performItemClick expects. Each screen is built from the intent captured on the screen
 * before it.
 */
package com.belderix.activity.v3;

import static com.belderix.AppTestRunner.next;
import static com.belderix.Screens.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.belderix.AppTestRunner;
import com.belderix.R;
import com.belderix.Screens;
import com.belderix.module.v3.ArticleListEntity;
import com.belderix.utils.ActivityUtil;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Job 10: the research-institute list, an institute's or author's articles, and an article. */
@RunWith(AppTestRunner.class)
public class InstituteTest {

    /**
     * The wait ends only when the list reports exactly the given number of data rows, so callers
     * must know each page's size.
     */
    static ListView list(Activity a, int rows) throws Exception {
        ListView list = ((PullToRefreshListView) a.findViewById(R.id.refresh_list)).getRefreshableView();
        AppTestRunner.waitFor(() -> rows(list) == rows);
        return list;
    }

    static void tapRow(ListView list, int row) {
        // With one header, row 1 becomes position 2. The child index subtracts the first visible
        // position because getChildAt counts only views that are laid out.
        int position = list.getHeaderViewsCount() + row;
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, 0);
    }

    @Test
    public void institutesLeadToTheirArticles() throws Exception {
        Activity host = Screens.host();
        ActivityUtil.goYanJiuYuanActivity(host);
        YanJiuYuanActivity institutes = Screens.start(YanJiuYuanActivity.class, next(host));
        tapRow(list(institutes, 2), 1);
        Intent articles = next(institutes);
        // Tapping the second institute passes its id as a string, "12", along with its display
        // text.
        assertEquals("12", articles.getStringExtra("id"));
        assertEquals("行业研究院", articles.getStringExtra("text"));

        ConsistencyExpectActivity research = Screens.start(ConsistencyExpectActivity.class, articles);
        ListView list = list(research, 1);
        // The articles screen titles itself from the intent's text extra.
        assertEquals("行业研究院", ((TextView) research.findViewById(R.id.view_titlebar_title)).getText().toString());
        assertEquals("电子行业周报", ((ArticleListEntity.ListBean) list.getItemAtPosition(list.getHeaderViewsCount())).getTitle());
        tapRow(list, 0);
        Intent article = next(research);
        assertEquals(ProductDetailActivity_.class.getName(), article.getComponent().getClassName());
        assertEquals("8", article.getStringExtra("id"));
        // The article intent names the article screen and carries the id as a string, with type
        // ARTICLE_TYPE_RESEARCH.
        assertEquals(ProductDetailActivity.ARTICLE_TYPE_RESEARCH, article.getIntExtra("type", -1));
    }

    @Test
    public void authorOfAReferenceListsReferencesAndHeaderTapsAreIgnored() throws Exception {
        ProductDetailActivity_ reference = ArticleTest.open("belderix://feed_detail?id=9&type=4");
        reference.findViewById(R.id.avatar).performClick();
        Intent articles = next(reference);
        // An author reached from a reference article keeps type ARTICLE_TYPE_REFERENCE, so the
        // list shows references.
        assertEquals(ProductDetailActivity.ARTICLE_TYPE_REFERENCE, articles.getIntExtra("type", -1));

        ConsistencyExpectActivity author = Screens.start(ConsistencyExpectActivity.class, articles);
        ListView list = list(author, 1);
        assertEquals("参考：行业政策汇总", ((ArticleListEntity.ListBean) list.getItemAtPosition(list.getHeaderViewsCount())).getTitle());
        // Position 0 with no offset is the header. Clicking it starts nothing, while data row 0
        // opens reference 9.
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertNull(shadowOf(author).getNextStartedActivity());
        tapRow(list, 0);
        assertEquals("9", next(author).getStringExtra("id"));
    }
}
