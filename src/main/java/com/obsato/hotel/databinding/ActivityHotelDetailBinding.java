package com.obsato.hotel.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obsato.widget.ColorfulTextView;
import com.obsato.widget.SafeNestedScrollView;
import com.obsato.widget.SafeRecyclerView;
import com.obsato.widget.databinding.WidgetNetworkErrorLayoutBinding;
import com.youth.banner.Banner;

/**
 * Holds direct references to the views of the hotel detail screen. Every field is final and set
 * once in the constructor, so a binding never changes which view it points to.
 */
public final class ActivityHotelDetailBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final Banner hotelBanner;
    public final ConstraintLayout contentContainer;
    public final AppCompatButton actionButton;
    /**
     * This field is a nested binding, not a view; reach its views through its own fields or
     * getRoot.
     */
    public final WidgetNetworkErrorLayoutBinding networkErrorLayout;
    public final AppCompatImageView ivBack;
    public final AppCompatImageView ivFavorite;
    public final AppCompatImageView ivShare;
    public final LinearLayout hotelBasicInfoRow;
    public final LinearLayout hotelLabelsRow;
    public final View headerDivider;
    /**
     * Both skeleton fields are nested bindings as well, each wrapping its own root view.
     */
    public final HotelDetailSkeletonBinding detailSkeleton;
    public final HotelDetailRoomListSkeletonBinding roomListSkeleton;
    public final SafeRecyclerView labelRecycler;
    public final SafeRecyclerView filterRecycler;
    public final SafeRecyclerView roomListRecycler;
    public final SafeRecyclerView facilityRecycler;
    public final SafeRecyclerView segmentRecycler;
    public final SafeNestedScrollView nestedScrollView;
    public final Toolbar toolbar;
    public final AppCompatTextView hotelName;
    public final View toolbarDivider;
    public final ColorfulTextView colorfulLabel;
    public final AppCompatTextView hotelStarRating;
    public final AppCompatTextView hotelBusinessHours;
    public final AppCompatTextView txtTitle;
    public final AppCompatTextView hotelAddress;
    public final AppCompatTextView checkInDate;
    public final AppCompatTextView checkOutDate;
    public final AppCompatTextView nightCount;
    public final ColorfulTextView colorfulPrice;
    public final AppCompatTextView hotelScore;

    /**
     * Many parameters share a type, such as the five SafeRecyclerView and nine AppCompatTextView
     * arguments. Swapping two of them still compiles but binds the wrong view, so callers must
     * keep this exact order.
     */
    public ActivityHotelDetailBinding(ConstraintLayout rootView, Banner hotelBanner, ConstraintLayout contentContainer,
            AppCompatButton actionButton, WidgetNetworkErrorLayoutBinding networkErrorLayout, AppCompatImageView ivBack,
            AppCompatImageView ivFavorite, AppCompatImageView ivShare, LinearLayout hotelBasicInfoRow,
            LinearLayout hotelLabelsRow, View headerDivider, HotelDetailSkeletonBinding detailSkeleton,
            HotelDetailRoomListSkeletonBinding roomListSkeleton, SafeRecyclerView labelRecycler,
            SafeRecyclerView filterRecycler, SafeRecyclerView roomListRecycler, SafeRecyclerView facilityRecycler,
            SafeRecyclerView segmentRecycler, SafeNestedScrollView nestedScrollView, Toolbar toolbar,
            AppCompatTextView hotelName, View toolbarDivider, ColorfulTextView colorfulLabel,
            AppCompatTextView hotelStarRating, AppCompatTextView hotelBusinessHours, AppCompatTextView txtTitle,
            AppCompatTextView hotelAddress, AppCompatTextView checkInDate, AppCompatTextView checkOutDate,
            AppCompatTextView nightCount, ColorfulTextView colorfulPrice, AppCompatTextView hotelScore) {
        this.rootView = rootView;
        this.hotelBanner = hotelBanner;
        this.contentContainer = contentContainer;
        this.actionButton = actionButton;
        this.networkErrorLayout = networkErrorLayout;
        this.ivBack = ivBack;
        this.ivFavorite = ivFavorite;
        this.ivShare = ivShare;
        this.hotelBasicInfoRow = hotelBasicInfoRow;
        this.hotelLabelsRow = hotelLabelsRow;
        this.headerDivider = headerDivider;
        this.detailSkeleton = detailSkeleton;
        this.roomListSkeleton = roomListSkeleton;
        this.labelRecycler = labelRecycler;
        this.filterRecycler = filterRecycler;
        this.roomListRecycler = roomListRecycler;
        this.facilityRecycler = facilityRecycler;
        this.segmentRecycler = segmentRecycler;
        this.nestedScrollView = nestedScrollView;
        this.toolbar = toolbar;
        this.hotelName = hotelName;
        this.toolbarDivider = toolbarDivider;
        this.colorfulLabel = colorfulLabel;
        this.hotelStarRating = hotelStarRating;
        this.hotelBusinessHours = hotelBusinessHours;
        this.txtTitle = txtTitle;
        this.hotelAddress = hotelAddress;
        this.checkInDate = checkInDate;
        this.checkOutDate = checkOutDate;
        this.nightCount = nightCount;
        this.colorfulPrice = colorfulPrice;
        this.hotelScore = hotelScore;
    }

    /**
     * Returns the rootView passed first to the constructor. contentContainer is a separate
     * ConstraintLayout and is never returned here.
     */
    @Override
    public final View getRoot() {
        return rootView;
    }
}
