package app.pager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.rollview.PhotoItemView;

/**
 * Pages through the saved pictures, one full-screen PhotoItemView per page. Each page's transition name
 * is its file's absolute path, as in the picture list.
 */
public class PictureViewPager extends ViewPager {
    /**
     * getPictures returns this same list, so callers see every later change to it.
     */
    private final List<File> pictures = new ArrayList<>();
    private View.OnClickListener onPictureClickListener;

    public PictureViewPager(Context context) {
        super(context);
        setAdapter(new PicturesAdapter());
    }

    /** Shows these pictures, in this order. */
    public void setPictures(List<File> files) {
        pictures.clear();
        pictures.addAll(files);
        // Without this call the pager keeps its pages for the old list.
        getAdapter().notifyDataSetChanged();
    }

    public List<File> getPictures() {
        return pictures;
    }

    /** The picture on the current page, or null when there is none. */
    public File getCurrentPicture() {
        return pictures.isEmpty() ? null : pictures.get(getCurrentItem());
    }

    /** Called with the page when a picture is tapped. */
    public void setOnPictureClickListener(View.OnClickListener listener) {
        onPictureClickListener = listener;
    }

    private final class PicturesAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return pictures.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page view is itself the key that instantiateItem returns.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            File file = pictures.get(position);
            // Each position gets a new page, and destroyItem removes it, so no page is reused.
            PhotoItemView page = new PhotoItemView(container.getContext(), null);
            page.setTransitionName(file.getAbsolutePath());
            // The listener is read at tap time, so a later setOnPictureClickListener still applies
            // to pages already built.
            page.setOnClickListener(v -> {
                if (onPictureClickListener != null) {
                    onPictureClickListener.onClick(v);
                }
            });
            container.addView(page, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            // Glide.with(page) ties the request to the page's host, so it is cleared along with
            // it.
            Glide.with(page).load(file).into(page.photoView);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        // The pages are made again after a change, so a deleted picture's page goes.
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
