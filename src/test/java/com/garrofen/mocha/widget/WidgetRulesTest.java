/*
 * Checks layout, drawing and input rules of several custom widgets under Robolectric. Each test
 * builds its widget inside a set-up Activity, then measures, lays out, draws or clicks it
 * directly. Drawing is observed through LineCanvas, which records the strings passed to drawText
 * instead of painting them. The cases cover flow wrapping, rating clamping and tap reporting, an
 * empty banner list and star drawing. They also cover wrapping and clearing of scrolling text,
 * rows added to a hang-scroll list, the refresh layout's content bounds and the title bar's
 * right-button tap.
 */
package com.garrofen.mocha.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garrofen.mocha.model.forum.BannerListModel;
import com.garrofen.mocha.view.tag.FlowLayout;
import com.garrofen.mocha.widget.hangscroll.HangScrollRecyclerView;
import com.garrofen.mocha.widget.properratingbar.ProperRatingBar;
import com.garrofen.mocha.widget.properratingbar.RatingListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WidgetRulesTest {

    @Test
    public void flowLayoutWrapsTheChildThatWouldPassTheWidth() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FlowLayout flow = new FlowLayout(activity);
        for (int i = 0; i < 3; i++) {
            View child = new View(activity);
            // Each child is 100 by 40 pixels, so two fit on a 250-pixel line.
            flow.addView(child, new FlowLayout.FlowLayoutParams(new ViewGroup.LayoutParams(100, 40)));
        }
        // An exact width with an unspecified height lets the layout choose its height from the
        // lines it needs.
        flow.measure(View.MeasureSpec.makeMeasureSpec(250, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        flow.layout(0, 0, 250, flow.getMeasuredHeight());

        // The second child sits right after the first on the first line.
        assertEquals(100, flow.getChildAt(1).getLeft());
        assertEquals(0, flow.getChildAt(1).getTop());
        // 100 + 100 + 100 > 250: the third starts the second line.
        assertEquals(0, flow.getChildAt(2).getLeft());
        assertEquals(40, flow.getChildAt(2).getTop());
        // Two 40-pixel lines make 80, so there is no spacing between lines.
        assertEquals(80, flow.getMeasuredHeight());
    }

    @Test
    public void ratingBarClampsAndReportsATappedStar() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ProperRatingBar bar = new ProperRatingBar(activity);
        // Values above the star count clamp to 5 and negatives to 0.
        bar.setRating(9);
        assertEquals(5, bar.getRating());
        bar.setRating(-2);
        assertEquals(0, bar.getRating());

        final int[] picked = {-1};
        bar.setListener(new RatingListener() {
            @Override
            public void onRatePicked(ProperRatingBar ratingBar) {
                picked[0] = ratingBar.getRating();
            }
        });
        // Child index 2 is the third star, which the listener sees as a rating of 3.
        bar.getChildAt(2).performClick();
        assertEquals(3, picked[0]);
    }

    @Test
    public void flipperViewTakesAnEmptyBannerList() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FlipperView flipper = new FlipperView(activity);
        // An empty list and a null second argument are accepted, and the kept banner list reports
        // zero entries.
        flipper.init(new ArrayList<BannerListModel>(), null);
        assertEquals(0, flipper.getBannerList().size());
    }

    @Test
    public void starViewBuiltInCodeMeasuresAndDraws() {
        StarView star = new StarView(Robolectric.buildActivity(Activity.class).setup().get());
        // A half value measured with zero specs, which means UNSPECIFIED, still gives a positive
        // width and draws onto a bitmap.
        star.setStarNumber(3.5f);
        star.measure(0, 0);
        star.draw(new Canvas(Bitmap.createBitmap(200, 50, Bitmap.Config.ARGB_8888)));
        assertTrue(star.getMeasuredWidth() > 0);
    }

    /** Keeps the text of each line that a view draws. */
    private static class LineCanvas extends Canvas {
        /**
         * Filled in draw order, one entry per call. Only the String-with-position overload is
         * overridden, so that is the only form recorded.
         */
        final List<String> lines = new ArrayList<>();

        LineCanvas() {
            // A real bitmap backs the canvas, so inherited drawing calls still have somewhere to
            // go.
            super(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888));
        }

        @Override
        public void drawText(String text, float x, float y, Paint paint) {
            lines.add(text);
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void scrollTextSetBeforeLayoutWrapsAtTheViewsTextSize() {
        // Native graphics mode gives real glyph widths, which both the wrapping and the width
        // check below rely on.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        com.garrofen.mocha.view.VerticalScrollTextView view = new com.garrofen.mocha.view.VerticalScrollTextView(activity);
        // The size is set before the text, so wrapping must use 40 px rather than the default
        // size.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, 40);
        // Twelve wide glyphs at 40 px are far wider than 200 px, so the text needs more than one
        // line.
        view.setNormalText("mmmmmmmmmmmm");
        view.setLayoutParams(new ViewGroup.LayoutParams(200, 100));
        view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 200, 100);
        LineCanvas canvas = new LineCanvas();
        // onDraw is called directly, so only this view's own text reaches the recording canvas.
        view.onDraw(canvas);

        // A separate Paint at the same size measures each recorded line, and no line may exceed
        // the 200-pixel view width.
        Paint paint = new Paint();
        paint.setTextSize(40);
        assertTrue(canvas.lines.size() > 1);
        for (String line : canvas.lines) {
            assertTrue(line, paint.measureText(line) <= 200);
        }
    }

    @Test
    public void scrollTextSetToEmptyStopsDrawingTheOldLines() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        com.garrofen.mocha.view.VerticalScrollTextView view = new com.garrofen.mocha.view.VerticalScrollTextView(activity);
        view.setLayoutParams(new ViewGroup.LayoutParams(200, 100));
        view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 200, 100);
        // Here the view is laid out before any text is set, the reverse of the previous test.
        view.setNormalText("winner");
        // Empty text after real text must drop the lines kept for drawing, so no drawText call
        // remains.
        view.setNormalText("");
        LineCanvas canvas = new LineCanvas();
        view.onDraw(canvas);

        assertEquals(0, canvas.lines.size());
    }

    @Test
    public void hangScrollListShowsRowsAddedAfterItsAdapterWasSet() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> rows = new ArrayList<>();
        rows.add("first");
        // The adapter reads the shared rows list, so adding to it and notifying changes what gets
        // bound.
        RecyclerView.Adapter<RecyclerView.ViewHolder> rowAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView row = new TextView(parent.getContext());
                row.setLayoutParams(new ViewGroup.LayoutParams(200, 40));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(rows.get(position));
            }

            @Override
            public int getItemCount() {
                return rows.size();
            }
        };
        HangScrollRecyclerView list = new HangScrollRecyclerView(activity);
        // Attaching with a fixed size lets the inner RecyclerView lay out real rows.
        activity.setContentView(list, new ViewGroup.LayoutParams(200, 800));
        list.setAdapter(rowAdapter);
        // Runs the posted layout work before the data changes.
        ShadowLooper.idleMainLooper();

        rows.add("second");
        // The adapter is notified after it was handed to the list, and the inner RecyclerView must
        // pick up the insert.
        rowAdapter.notifyItemInserted(1);
        ShadowLooper.idleMainLooper();

        RecyclerView recycler = list.getRecyclerView();
        // The inner RecyclerView holds two children besides the two rows, and the newly inserted
        // row is its last child.
        assertEquals(4, recycler.getChildCount());
        assertEquals("second", ((TextView) recycler.getChildAt(3)).getText().toString());
    }

    @Test
    public void refreshLayoutsContentFillsItWhileTheHeaderHangsAboveTheTop() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        com.garrofen.mocha.widget.refresh.CustomRefreshLayout refresh = new com.garrofen.mocha.widget.refresh.CustomRefreshLayout(activity);
        View content = new View(activity);
        // Content that matches the parent should fill the layout exactly.
        refresh.addView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        refresh.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        refresh.layout(0, 0, 200, 400);

        // Both edges include the translation, so an offset left by the header would show up here.
        // A 0 delta demands exact values.
        assertEquals(0, content.getTop() + content.getTranslationY(), 0);
        assertEquals(400, content.getBottom() + content.getTranslationY(), 0);
    }

    @Test
    public void titleTabBarPassesTheRightButtonsTap() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // An empty attribute set exercises the two-argument constructor without any XML
        // attributes.
        com.garrofen.mocha.view.TitleTabBar bar = new com.garrofen.mocha.view.TitleTabBar(activity,
                Robolectric.buildAttributeSet().build());
        final int[] taps = {0};
        bar.setOnBtnClickListener(new com.garrofen.mocha.view.TitleTabBar.TitleTabBarListener() {
            public void onLeftTab() { }
            public void onCenterTab() { }
            public void onRightTab() { }
            public void onLeftClick() { }
            public void onRightTextClick() { taps[0]++; }
        });
        // The right button gets an icon before the click, and its tap must arrive at
        // onRightTextClick exactly once.
        bar.setRightButton(android.R.drawable.ic_menu_search);
        bar.findViewById(com.garrofen.mocha.R.id.title_bar_right).performClick();
        assertEquals(1, taps[0]);
    }
}
