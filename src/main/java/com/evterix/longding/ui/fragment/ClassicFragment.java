/*
 * Fills a GridView with EMOTION_COUNT image cells, one per emoticon drawable, and gives its taps
 * to a shared click listener. The views are built in initViews and filled in initData.
 */
package com.evterix.longding.ui.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.evterix.longding.R;
import com.evterix.longding.basic.BasicFragment;
import com.evterix.longding.ui.chat.listener.GlobalOnItemClickManager;

/**
 * 经典表情: the emoticon grid of the chat input, added by ChatPresenterImp to emotion_layout.
 * Position N shows the picture emaN; a tap is handled by GlobalOnItemClickManager (type 0), which
 * appends "<ema>N</ema>" to the attached EditText.
 */
public class ClassicFragment extends BasicFragment {
    /**
     * Number of emoticons: ema0 … ema23 in res/drawable-xhdpi.
     */
    public static final int EMOTION_COUNT = 24;
    /**
     * Made in initViews and used by initData and setListeners, so those must run after it.
     */
    private GridView gridView;

    @Override
    protected void initBundle() {
    }

    @Override
    protected View initViews() {
        // Inflated with no parent; the fragment's host attaches the returned view.
        View view = View.inflate(mActivity, R.layout.fragment_classic, null);
        gridView = view.findViewById(R.id.gv_emotion);
        return view;
    }

    @Override
    protected void initData() {
        gridView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                // The count fixes which names are looked up: positions 0 to 23 ask for ema0 to
                // ema23.
                return EMOTION_COUNT;
            }

            @Override
            public Object getItem(int position) {
                return position;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // GridView passes back a cell it built earlier when it can; only new cells get
                // layout params and a scale type.
                ImageView imageView = (ImageView) convertView;
                if (imageView == null) {
                    imageView = new ImageView(mActivity);
                    // The cell height is 90 raw pixels, not density units.
                    imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 90));
                    imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                }
                // The resource is found by name at runtime; if no drawable has that name,
                // getIdentifier returns 0.
                imageView.setImageResource(getResources().getIdentifier("ema" + position, "drawable", mActivity.getPackageName()));
                return imageView;
            }
        });
    }

    @Override
    protected void setListeners() {
        // Type 0 picks the listener for this classic set from the shared manager.
        gridView.setOnItemClickListener(GlobalOnItemClickManager.getInstance().getOnItemClickListener(0));
    }
}
