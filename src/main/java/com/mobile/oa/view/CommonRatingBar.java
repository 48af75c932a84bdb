package com.mobile.oa.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.ArrayRes;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mobile.oa.R;

/**
 * A rating bar made of star images.
 * <p>
 *     Add the OnRatingBarChangeListener, {@link OnRatingBarChangeListener#onRatingChanged(int, String)},
 *     You can add descriptions to the stars, {@link OnRatingBarChangeListener#onRatingChanged(int, String)}
 *     <br>
 *     You can set the width and height of the stars,
 *     the number of stars, the default rating and the margin between the stars.
 * </p>
 */
public class CommonRatingBar extends LinearLayout implements View.OnClickListener {
    private static final int DEFAULT_TOTAL_STARS = 5;
    private static final float DEFAULT_RATING_STARS = 0;
    /**
     * The total
     */
    private int mTotalStars;
    /**
     * Number of full stars selected
     */
    private int mRatingStars;
    /**
     * Whether there is a fraction
     */
    private boolean mContainHalfStar = false;
    private Context mContext;
    /**
     * Spacing between each star
     */
    private int mSpecing;
    /**
     * The width of the five-pointed star
     */
    private int mStarWidth;
    /**
     * The height of the five-pointed star
     */
    private int mStarHeight;
    /**
     * Whether clickable
     */
    private boolean mStarClickable = true;
    /**
     * Default five-pointed star image
     */
    @DrawableRes
    private int mDrawableNormal;

    /**
     * Select a five-pointed star image
     */
    @DrawableRes
    private int mDrawableSelected;
    /**
     * .5 star image
     */
    @DrawableRes
    private int mDrawableHalf;

    private OnRatingBarChangeListener mRatingBarChangeListener;
    private String[] mRatingDescribe;

    public CommonRatingBar(Context context) {
        this(context, null);
    }

    public CommonRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initialize(context, attrs);
    }

    private void initialize(Context context, AttributeSet attrs) {
        setOrientation(HORIZONTAL);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonRatingBar);
        mTotalStars = typedArray.getInt(R.styleable.CommonRatingBar_total_stars, DEFAULT_TOTAL_STARS);
        float ratingStars = typedArray.getFloat(R.styleable.CommonRatingBar_rating_stars, DEFAULT_RATING_STARS);
        mSpecing = (int) typedArray.getDimension(R.styleable.CommonRatingBar_specing, DEFAULT_RATING_STARS);
        mStarWidth = (int) typedArray.getDimension(R.styleable.CommonRatingBar_star_width, DEFAULT_RATING_STARS);
        mStarHeight = (int) typedArray.getDimension(R.styleable.CommonRatingBar_star_height, DEFAULT_RATING_STARS);
        //The pentagram has three states
        mDrawableNormal = typedArray.getResourceId(R.styleable.CommonRatingBar_drawable_normal, R.drawable.common_star_normal);
        mDrawableSelected = typedArray.getResourceId(R.styleable.CommonRatingBar_drawable_selected, R.drawable.common_star_selected);
        mDrawableHalf = typedArray.getResourceId(R.styleable.CommonRatingBar_drawable_half, R.drawable.common_star_half);

        // A rating above the total is capped, so at most mTotalStars stars are drawn.
        if (ratingStars > mTotalStars) {
            ratingStars = mTotalStars;
        }
        // The integer part gives the full stars; any remainder, e.g. 3.2 of 5, sets
        // mContainHalfStar and shows one half star.
        mRatingStars = (int) ratingStars;
        //Take the part that is smaller than a pentagram
        if (ratingStars > mRatingStars) {
            mContainHalfStar = true;
        }
        typedArray.recycle();
        //Start drawing the five-pointed star
        drawChildren();

    }

    /**
     * Builds one ImageView per star; only stars after the first get the mSpecing left margin.
     * mContainHalfStar is cleared once the half star is placed, so only the first unselected star
     * can be half.
     */
    private void drawChildren() {
        if (mTotalStars > 0) {
            for (int j = 0; j < mTotalStars; j++) {
                if (j == 0) {
                    //The default five-pointed star
                    if (j < mRatingStars) {
                        addView(createStart(true, j, false));
                    } else {
                        //Draw 0.5 a pentagram
                        if (mContainHalfStar) {
                            addView(createStart(false, j, true));
                            //Draw 0.5 a pentagram, followed by the default pentagram
                            mContainHalfStar = false;
                        } else {
                            addView(createStart(false, j, false));
                        }
                    }
                } else {
                    //The default five-pointed star
                    if (j < mRatingStars) {
                        addView(createStart(mSpecing, true, j, false));
                    } else {
                        //Draw 0.5 a pentagram
                        if (mContainHalfStar) {
                            addView(createStart(mSpecing, false, j, true));
                            //Draw 0.5 a pentagram, followed by the default pentagram
                            mContainHalfStar = false;
                        } else {
                            addView(createStart(mSpecing, false, j, false));
                        }
                    }
                }
            }
        }
    }

    /**
     * Create five-pointed star
     *
     * @param selected Optional values true and false
     * @param index    position of the star, stored as its tag
     * @param half     Optional values true and false
     * @return the star view
     */
    private ImageView createStart(boolean selected, int index, boolean half) {
        ImageView imageView = new ImageView(mContext);
        // A width or height of 0, the attribute default, falls back to WRAP_CONTENT.
        int w = (mStarWidth == 0 ? LinearLayout.LayoutParams.WRAP_CONTENT : mStarWidth);
        int h = (mStarHeight == 0 ? LinearLayout.LayoutParams.WRAP_CONTENT : mStarHeight);
        //The width and height can be explicitly defined
        LinearLayout.LayoutParams layoutParams = new LayoutParams(w, h);
        imageView.setLayoutParams(layoutParams);
        if (half) {//Whether it is half star
            imageView.setImageResource(mDrawableHalf);
        } else {
            imageView.setImageResource(selected ? mDrawableSelected : mDrawableNormal);
        }
        // The tag holds the star index; onClick reads it back to compute the new rating.
        imageView.setTag(index);
        imageView.setOnClickListener(this);
        return imageView;
    }

    /**
     * Create five-pointed star
     *
     * @param margin   left margin of the star
     * @param selected Optional values true and false
     * @param index    position of the star, stored as its tag
     * @param half     Optional values true and false
     * @return the star view
     */
    private ImageView createStart(int margin, boolean selected, int index, boolean half) {
        ImageView imageView = new ImageView(mContext);
        //The width and height can be explicitly defined, or it can use WRAP_CONTENT expand
        int w = (mStarWidth == 0 ? LinearLayout.LayoutParams.WRAP_CONTENT : mStarWidth);
        int h = (mStarHeight == 0 ? LinearLayout.LayoutParams.WRAP_CONTENT : mStarHeight);
        LinearLayout.LayoutParams layoutParams = new LayoutParams(w, h);
        //You can change the default left margin
        layoutParams.leftMargin = margin;
        imageView.setLayoutParams(layoutParams);
        if (half) {
            imageView.setImageResource(mDrawableHalf);
        } else {
            imageView.setImageResource(selected ? mDrawableSelected : mDrawableNormal);
        }
        imageView.setTag(index);
        imageView.setOnClickListener(this);
        return imageView;
    }

    /**
     * Set the default number of stars
     *
     * @param totalStars total number of stars
     */
    public void setTotalStars(int totalStars) {
        // Only changes the field; stars already added are not rebuilt, so this has effect only
        // before drawChildren runs.
        this.mTotalStars = totalStars;
    }

    @Override
    public void onClick(View v) {
        //If it is clickable
        if (mStarClickable) {
            if (v.getTag() != null && v.getTag() instanceof Integer) {
                int position = (int) v.getTag();
                // Clicking star at index n always sets a whole rating of n + 1; the listener
                // receives the zero-based index, not the count.
                mRatingStars = position + 1;
                //Start rebuilding the five-pointed star
                redrawStars(position);
                if (mRatingBarChangeListener != null) {
                    // The description is looked up by index only when the array covers it;
                    // otherwise an empty string is passed.
                    if (mRatingDescribe != null && mRatingDescribe.length > 0 && position >= 0 && position < mRatingDescribe.length)
                        mRatingBarChangeListener.onRatingChanged(position, mRatingDescribe[position]);
                    else
                        mRatingBarChangeListener.onRatingChanged(position, "");

                }
            }
        }
    }

    /**
     * Redraw the stars up to the given position
     *
     * @param cuurPositon Last position drawn as a solid star, -1 for none
     */
    private void redrawStars(int cuurPositon) {
        // Every child is cast to ImageView, so the layout must hold only star views.
        // mContainHalfStar is cleared after the first half star is drawn, so it must be set again
        // before each redraw that should show one.
        for (int i = 0; i < getChildCount(); i++) {
            ImageView itemChild = (ImageView) getChildAt(i);
            //No solid star: restore the default picture style
            if (cuurPositon == -1) {
                //If there is a fraction
                if (mContainHalfStar) {
                    itemChild.setImageResource(mDrawableHalf);
                    mContainHalfStar = false;
                } else {
                    itemChild.setImageResource(mDrawableNormal);
                }
            } else {
                //Then draw a solid star
                if (i <= cuurPositon) {
                    itemChild.setImageResource(mDrawableSelected);
                } else {
                    //If there is a fraction
                    if (mContainHalfStar) {
                        itemChild.setImageResource(mDrawableHalf);
                        mContainHalfStar = false;
                    } else {
                        itemChild.setImageResource(mDrawableNormal);
                    }
                }
            }
        }
    }

    /**
     * Reset all stars to the default image
     */
    private void cleanRating() {
        for (int i = 0; i < getChildCount(); i++) {
            ImageView itemChild = (ImageView) getChildAt(i);
            itemChild.setImageResource(mDrawableNormal);
        }
    }

    @Override
    public void setClickable(boolean clickable) {
        super.setClickable(clickable);
        mStarClickable = clickable;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        mStarClickable = enabled;
    }

    public CommonRatingBar setOnRatingBarChangeListener(OnRatingBarChangeListener listener) {
        this.mRatingBarChangeListener = listener;
        return this;
    }

    public CommonRatingBar setRatingDescribe(String[] ratingDescribe) {
        // Stored as a copy, so later changes to the caller's array do not affect the descriptions.
        mRatingDescribe = ratingDescribe.clone();
        return this;
    }

    public CommonRatingBar setRatingDescribe(@ArrayRes int ratingDescribe) {
        mRatingDescribe = mContext.getResources().getStringArray(ratingDescribe);
        return this;
    }

    public int getTotalStars() {
        return mTotalStars;
    }

    public int getRatingStars() {
        return mRatingStars;
    }

    public float getSpecing() {
        return mSpecing;
    }

    public float getStarWidth() {
        return mStarWidth;
    }

    public float getStarHeight() {
        return mStarHeight;
    }

    public int getDrawableNormal() {
        return mDrawableNormal;
    }

    public int getDrawableSelected() {
        return mDrawableSelected;
    }

    /**
     * Set the stars to be displayed
     *
     * @param rating number of stars, may contain a fraction
     */
    public void setRating(float rating) {
        // Negative ratings are treated as 0, ratings above mTotalStars as mTotalStars.
        if (rating < 0) {
            rating = 0;
        }
        if (rating > mTotalStars) {
            rating = mTotalStars;
        }
        //The value has a fractional part
        if (rating > (int) rating) {
            mContainHalfStar = true;
        } else {
            mContainHalfStar = false;
        }
        mRatingStars = (int) rating;
        if (rating > 0) {
            // Passes the index of the last full star; for 0.5 this is -1, so redrawStars shows
            // only the half star on the first child.
            redrawStars(mRatingStars - 1);
            if (mRatingBarChangeListener != null) {
                if (mRatingDescribe != null && mRatingDescribe.length > 0 && mRatingStars - 1 >= 0 && mRatingStars - 1 < mRatingDescribe.length)
                    mRatingBarChangeListener.onRatingChanged(mRatingStars - 1, mRatingDescribe[mRatingStars - 1]);
                else
                    mRatingBarChangeListener.onRatingChanged(mRatingStars - 1, "");
            }
        } else {
            // A zero rating resets all stars and reports position 0 with an empty description.
            cleanRating();
            if (mRatingBarChangeListener != null) {
                mRatingBarChangeListener.onRatingChanged(0, "");
            }

        }
    }

    public void setSpecing(int specing) {
        // Size, spacing and drawable setters only update fields; existing star views keep their
        // old layout and images until redrawn.
        this.mSpecing = specing;
    }

    public void setStarWidth(int starWidth) {
        this.mStarWidth = starWidth;
    }

    public void setStarHeight(int starHeight) {
        this.mStarHeight = starHeight;
    }

    public void setDrawableNormal(int mDrawableNormal) {
        this.mDrawableNormal = mDrawableNormal;
    }

    public void setDrawableSelected(int mDrawableSelected) {
        this.mDrawableSelected = mDrawableSelected;
    }

    public interface OnRatingBarChangeListener {
        void onRatingChanged(int position, String describe);
    }
}
