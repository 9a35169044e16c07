/*
 * Stand-in for the BGABanner library (cn.bingoogolapple.bgabanner): a RelativeLayout paging through
 * image views with a ViewPager, the current page's tip below. The enter view named by
 * setEnterSkipViewId shows only on the last page, the skip view on the others. Auto play is
 * recorded but not run.
 */
package cn.bingoogolapple.bgabanner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class BGABanner extends RelativeLayout {

    public interface Adapter<V extends View, M> {
        void fillBannerItem(BGABanner banner, V itemView, @Nullable M model, int position);
    }

    public interface Delegate<V extends View, M> {
        void onBannerItemClick(BGABanner banner, V itemView, @Nullable M model, int position);
    }

    private final ViewPager pager;
    private final TextView tipView;
    private final List<View> views = new ArrayList<>();
    private List<?> models = new ArrayList<>();
    private List<String> tips;
    private Adapter adapter;
    private Delegate delegate;
    private boolean autoPlayAble = true;
    private int enterViewId;
    private int skipViewId;

    public BGABanner(Context context) {
        this(context, null);
    }

    public BGABanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BGABanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        tipView = new TextView(context);
        tipView.setTextColor(Color.WHITE);
        tipView.setBackgroundColor(0x44000000);
        LayoutParams tipParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tipParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(tipView, tipParams);
        tipView.setVisibility(GONE);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                onPageShown(position);
            }
        });
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void setAutoPlayAble(boolean autoPlayAble) {
        this.autoPlayAble = autoPlayAble;
    }

    /** Ties views of the same screen to the banner: enterResId shows on the last page only, skipResId on the others (0 = none). */
    public void setEnterSkipViewId(int enterResId, int skipResId) {
        enterViewId = enterResId;
        skipViewId = skipResId;
        onPageShown(pager.getCurrentItem());
    }

    /** One image view per model, filled by the adapter; tips (may be null) are shown under each page. */
    public void setData(@Nullable List<?> models, @Nullable List<String> tips) {
        List<View> pages = new ArrayList<>();
        int count = models == null ? 0 : models.size();
        for (int i = 0; i < count; i++) {
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            pages.add(image);
        }
        show(pages, models == null ? new ArrayList<>() : models, tips);
    }

    /** One image view per drawable, decoded within the given size limits. */
    public void setData(BGALocalImageSize size, ImageView.ScaleType scaleType, int... drawableResIds) {
        List<View> pages = new ArrayList<>();
        List<Integer> ids = new ArrayList<>();
        for (int resId : drawableResIds) {
            ImageView image = new ImageView(getContext());
            image.setScaleType(scaleType);
            Bitmap bitmap = decode(resId, size);
            if (bitmap != null) {
                image.setImageBitmap(bitmap);
            } else {
                image.setImageResource(resId);
            }
            pages.add(image);
            ids.add(resId);
        }
        show(pages, ids, null);
    }

    @SuppressWarnings("unchecked")
    private void show(List<View> pages, List<?> pageModels, List<String> pageTips) {
        views.clear();
        views.addAll(pages);
        models = pageModels;
        tips = pageTips;
        for (int i = 0; i < views.size(); i++) {
            View view = views.get(i);
            Object model = models.get(i);
            int position = i;
            // The adapter fills each page only here, when setData runs, so an adapter set after
            // setData leaves these pages unfilled; the library's banner instead calls
            // fillBannerItem each time a page is instantiated.
            if (adapter != null) {
                adapter.fillBannerItem(this, view, model, position);
            }
            view.setOnClickListener(v -> {
                if (delegate != null) {
                    delegate.onBannerItemClick(this, v, model, position);
                }
            });
        }
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return views.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View view = views.get(position);
                if (view.getParent() == null) {
                    container.addView(view, new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                }
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        onPageShown(0);
    }

    private void onPageShown(int position) {
        int count = views.size();
        boolean last = count > 0 && position == count - 1;
        if (tips != null && position < tips.size() && tips.get(position) != null) {
            tipView.setText(tips.get(position));
            tipView.setVisibility(VISIBLE);
        } else {
            tipView.setVisibility(GONE);
        }
        setVisible(enterViewId, last);
        setVisible(skipViewId, count > 0 && !last);
    }

    private void setVisible(int viewId, boolean visible) {
        if (viewId == 0) {
            return;
        }
        View view = getRootView().findViewById(viewId);
        if (view != null) {
            view.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    private Bitmap decode(int resId, BGALocalImageSize size) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(getResources(), resId, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        while (options.outWidth / (sample * 2) >= size.minWidth && options.outHeight / (sample * 2) >= size.minHeight
                && (options.outWidth / sample > size.maxWidth || options.outHeight / sample > size.maxHeight)) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeResource(getResources(), resId, options);
    }
}
