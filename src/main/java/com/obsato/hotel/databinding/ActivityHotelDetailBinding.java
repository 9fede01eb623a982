/*
 * Holds typed references to the views of the activity_hotel_detail layout, so callers read fields
 * instead of looking views up themselves. inflate builds the view tree from the layout resource
 * and hands its root to bind. bind looks up each required child by ID, stops with a
 * NullPointerException at the first one absent, casts each view to its declared type and passes
 * them all to the constructor. Three children are not stored as plain views: each is wrapped in a
 * nested binding built by that class's own bind. Every field is final and set once, so a binding
 * describes one inflated tree for its whole lifetime.
 */
package com.obsato.hotel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obsato.hotel.R;

/**
 * Implementing ViewBinding lets code that handles bindings generically reach the tree through
 * getRoot without knowing this class.
 */
public final class ActivityHotelDetailBinding implements ViewBinding {
    /**
     * When the binding comes from bind, this field and main hold the same ConstraintLayout object.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;
    /**
     * bind sets this to the root itself, not to a child, so changing main also changes the view
     * that getRoot returns.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout main;
    public final com.obsato.widget.SafeNestedScrollView scrollView;
    public final com.youth.banner.Banner banner;
    public final androidx.recyclerview.widget.RecyclerView rvImageMenu;
    public final android.widget.TextView tvHotelName;
    public final android.widget.TextView tvFitment;
    public final android.widget.TextView tvFitmentDesc;
    public final android.widget.TextView tvLightFacilities;
    /**
     * bind casts the view with ID navigation_view to LinearLayout, so the layout must declare a
     * LinearLayout or a subclass at that ID.
     */
    public final android.widget.LinearLayout navigationView;
    public final android.widget.TextView tvNearby;
    public final android.widget.TextView tvHotelAddress;
    /**
     * Declared as the widget package's ColorfulTextView rather than TextView, as is tvPrice; bind
     * casts to that class, so the layout must use it at tv_date and tv_price.
     */
    public final com.obsato.widget.ColorfulTextView tvDate;
    public final android.widget.TextView tvNight;
    public final androidx.recyclerview.widget.RecyclerView rvFilter;
    public final androidx.recyclerview.widget.RecyclerView rvRoom;
    /**
     * Both skeleton fields are nested bindings, each wrapping its own root view.
     */
    public final com.obsato.hotel.databinding.HotelDetailRoomListSkeletonBinding roomSkeleton;
    public final com.obsato.widget.ColorfulTextView tvPrice;
    public final android.widget.LinearLayout llMorePolicy;
    public final androidx.recyclerview.widget.RecyclerView rvPolicy;
    public final android.widget.LinearLayout llMoreFacilities;
    public final androidx.recyclerview.widget.RecyclerView rvFacilities;
    public final android.widget.TextView tvPriceExplain;
    /**
     * Holds the LinearLayout with ID toolbar_view, which is a different view from the toolbar
     * field read from ID toolbar.
     */
    public final android.widget.LinearLayout toolbarView;
    public final androidx.appcompat.widget.Toolbar toolbar;
    public final android.widget.TextView toolbarTitle;
    public final android.widget.ImageView ivPhone;
    public final android.widget.ImageView ivCollect;
    public final android.widget.ImageView ivShare;
    public final android.widget.ImageView btnTop;
    public final com.obsato.hotel.databinding.HotelDetailSkeletonBinding pageSkeleton;
    /**
     * A nested binding from the widget module's databinding package; its own bind checks the views
     * inside error_layout.
     */
    public final com.obsato.widget.databinding.WidgetNetworkErrorLayoutBinding errorLayout;

    /**
     * Stores the references exactly as given, with no null or type checks; bind is the path that
     * checks every ID first, so a direct call must pass views that already match the layout.
     */
    public ActivityHotelDetailBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, androidx.constraintlayout.widget.ConstraintLayout main, com.obsato.widget.SafeNestedScrollView scrollView, com.youth.banner.Banner banner, androidx.recyclerview.widget.RecyclerView rvImageMenu, android.widget.TextView tvHotelName, android.widget.TextView tvFitment, android.widget.TextView tvFitmentDesc, android.widget.TextView tvLightFacilities, android.widget.LinearLayout navigationView, android.widget.TextView tvNearby, android.widget.TextView tvHotelAddress, com.obsato.widget.ColorfulTextView tvDate, android.widget.TextView tvNight, androidx.recyclerview.widget.RecyclerView rvFilter, androidx.recyclerview.widget.RecyclerView rvRoom, com.obsato.hotel.databinding.HotelDetailRoomListSkeletonBinding roomSkeleton, com.obsato.widget.ColorfulTextView tvPrice, android.widget.LinearLayout llMorePolicy, androidx.recyclerview.widget.RecyclerView rvPolicy, android.widget.LinearLayout llMoreFacilities, androidx.recyclerview.widget.RecyclerView rvFacilities, android.widget.TextView tvPriceExplain, android.widget.LinearLayout toolbarView, androidx.appcompat.widget.Toolbar toolbar, android.widget.TextView toolbarTitle, android.widget.ImageView ivPhone, android.widget.ImageView ivCollect, android.widget.ImageView ivShare, android.widget.ImageView btnTop, com.obsato.hotel.databinding.HotelDetailSkeletonBinding pageSkeleton, com.obsato.widget.databinding.WidgetNetworkErrorLayoutBinding errorLayout) {
        this.rootView = rootView;
        this.main = main;
        this.scrollView = scrollView;
        this.banner = banner;
        this.rvImageMenu = rvImageMenu;
        this.tvHotelName = tvHotelName;
        this.tvFitment = tvFitment;
        this.tvFitmentDesc = tvFitmentDesc;
        this.tvLightFacilities = tvLightFacilities;
        this.navigationView = navigationView;
        this.tvNearby = tvNearby;
        this.tvHotelAddress = tvHotelAddress;
        this.tvDate = tvDate;
        this.tvNight = tvNight;
        this.rvFilter = rvFilter;
        this.rvRoom = rvRoom;
        this.roomSkeleton = roomSkeleton;
        this.tvPrice = tvPrice;
        this.llMorePolicy = llMorePolicy;
        this.rvPolicy = rvPolicy;
        this.llMoreFacilities = llMoreFacilities;
        this.rvFacilities = rvFacilities;
        this.tvPriceExplain = tvPriceExplain;
        this.toolbarView = toolbarView;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
        this.ivPhone = ivPhone;
        this.ivCollect = ivCollect;
        this.ivShare = ivShare;
        this.btnTop = btnTop;
        this.pageSkeleton = pageSkeleton;
        this.errorLayout = errorLayout;
    }

    /**
     * Returns the same object as main when the binding came from bind; the covariant return type
     * saves callers a cast to ConstraintLayout.
     */
    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false, so the root is never attached and the inflater has no parent
     * to build the root's layout params from; the caller adds the root to a container itself.
     */
    public static ActivityHotelDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Works for both attached and detached use: the tree is always inflated detached and attached
     * by hand afterwards, so bind receives the layout root in either case. A non-null parent still
     * lets the inflater build layout params for the root from the layout file.
     */
    public static ActivityHotelDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false because with true the inflater returns parent rather than the
        // new layout root, and bind needs the layout root.
        View root = inflater.inflate(R.layout.activity_hotel_detail, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup searches the views below rootView by resource ID and stops at the first null
     * with a NullPointerException naming that ID. With several views missing, only the earliest in
     * this order is reported: a layout without both banner and tv_price fails on banner. rootView
     * must be a ConstraintLayout, and each found view must match the type it is cast to, or a
     * ClassCastException is thrown while the constructor arguments are built.
     */
    public static ActivityHotelDetailBinding bind(View rootView) {
        View scrollViewView = ViewBindings.findChildViewById(rootView, R.id.scroll_view);
        if (scrollViewView == null) throw new NullPointerException("Missing required view with ID: scroll_view");
        View bannerView = ViewBindings.findChildViewById(rootView, R.id.banner);
        if (bannerView == null) throw new NullPointerException("Missing required view with ID: banner");
        View rvImageMenuView = ViewBindings.findChildViewById(rootView, R.id.rv_image_menu);
        if (rvImageMenuView == null) throw new NullPointerException("Missing required view with ID: rv_image_menu");
        View tvHotelNameView = ViewBindings.findChildViewById(rootView, R.id.tv_hotel_name);
        if (tvHotelNameView == null) throw new NullPointerException("Missing required view with ID: tv_hotel_name");
        View tvFitmentView = ViewBindings.findChildViewById(rootView, R.id.tv_fitment);
        if (tvFitmentView == null) throw new NullPointerException("Missing required view with ID: tv_fitment");
        View tvFitmentDescView = ViewBindings.findChildViewById(rootView, R.id.tv_fitment_desc);
        if (tvFitmentDescView == null) throw new NullPointerException("Missing required view with ID: tv_fitment_desc");
        View tvLightFacilitiesView = ViewBindings.findChildViewById(rootView, R.id.tv_light_facilities);
        if (tvLightFacilitiesView == null) throw new NullPointerException("Missing required view with ID: tv_light_facilities");
        View navigationViewView = ViewBindings.findChildViewById(rootView, R.id.navigation_view);
        if (navigationViewView == null) throw new NullPointerException("Missing required view with ID: navigation_view");
        View tvNearbyView = ViewBindings.findChildViewById(rootView, R.id.tv_nearby);
        if (tvNearbyView == null) throw new NullPointerException("Missing required view with ID: tv_nearby");
        View tvHotelAddressView = ViewBindings.findChildViewById(rootView, R.id.tv_hotel_address);
        if (tvHotelAddressView == null) throw new NullPointerException("Missing required view with ID: tv_hotel_address");
        View tvDateView = ViewBindings.findChildViewById(rootView, R.id.tv_date);
        if (tvDateView == null) throw new NullPointerException("Missing required view with ID: tv_date");
        View tvNightView = ViewBindings.findChildViewById(rootView, R.id.tv_night);
        if (tvNightView == null) throw new NullPointerException("Missing required view with ID: tv_night");
        View rvFilterView = ViewBindings.findChildViewById(rootView, R.id.rv_filter);
        if (rvFilterView == null) throw new NullPointerException("Missing required view with ID: rv_filter");
        View rvRoomView = ViewBindings.findChildViewById(rootView, R.id.rv_room);
        if (rvRoomView == null) throw new NullPointerException("Missing required view with ID: rv_room");
        // Only the presence of room_skeleton is checked here; the views inside it are checked
        // later by the nested binding's bind in the return statement.
        View roomSkeletonView = ViewBindings.findChildViewById(rootView, R.id.room_skeleton);
        if (roomSkeletonView == null) throw new NullPointerException("Missing required view with ID: room_skeleton");
        View tvPriceView = ViewBindings.findChildViewById(rootView, R.id.tv_price);
        if (tvPriceView == null) throw new NullPointerException("Missing required view with ID: tv_price");
        View llMorePolicyView = ViewBindings.findChildViewById(rootView, R.id.ll_more_policy);
        if (llMorePolicyView == null) throw new NullPointerException("Missing required view with ID: ll_more_policy");
        View rvPolicyView = ViewBindings.findChildViewById(rootView, R.id.rv_policy);
        if (rvPolicyView == null) throw new NullPointerException("Missing required view with ID: rv_policy");
        View llMoreFacilitiesView = ViewBindings.findChildViewById(rootView, R.id.ll_more_facilities);
        if (llMoreFacilitiesView == null) throw new NullPointerException("Missing required view with ID: ll_more_facilities");
        View rvFacilitiesView = ViewBindings.findChildViewById(rootView, R.id.rv_facilities);
        if (rvFacilitiesView == null) throw new NullPointerException("Missing required view with ID: rv_facilities");
        View tvPriceExplainView = ViewBindings.findChildViewById(rootView, R.id.tv_price_explain);
        if (tvPriceExplainView == null) throw new NullPointerException("Missing required view with ID: tv_price_explain");
        View toolbarViewView = ViewBindings.findChildViewById(rootView, R.id.toolbar_view);
        if (toolbarViewView == null) throw new NullPointerException("Missing required view with ID: toolbar_view");
        // Despite its name, this local holds the Toolbar with ID toolbar; the toolbar_view lookup
        // above is kept in toolbarViewView and ends up in the toolbarView field.
        View toolbarView = ViewBindings.findChildViewById(rootView, R.id.toolbar);
        if (toolbarView == null) throw new NullPointerException("Missing required view with ID: toolbar");
        View toolbarTitleView = ViewBindings.findChildViewById(rootView, R.id.toolbar_title);
        if (toolbarTitleView == null) throw new NullPointerException("Missing required view with ID: toolbar_title");
        View ivPhoneView = ViewBindings.findChildViewById(rootView, R.id.iv_phone);
        if (ivPhoneView == null) throw new NullPointerException("Missing required view with ID: iv_phone");
        View ivCollectView = ViewBindings.findChildViewById(rootView, R.id.iv_collect);
        if (ivCollectView == null) throw new NullPointerException("Missing required view with ID: iv_collect");
        View ivShareView = ViewBindings.findChildViewById(rootView, R.id.iv_share);
        if (ivShareView == null) throw new NullPointerException("Missing required view with ID: iv_share");
        View btnTopView = ViewBindings.findChildViewById(rootView, R.id.btn_top);
        if (btnTopView == null) throw new NullPointerException("Missing required view with ID: btn_top");
        View pageSkeletonView = ViewBindings.findChildViewById(rootView, R.id.page_skeleton);
        if (pageSkeletonView == null) throw new NullPointerException("Missing required view with ID: page_skeleton");
        // The views inside error_layout are checked by WidgetNetworkErrorLayoutBinding.bind in the
        // return statement, not here.
        View errorLayoutView = ViewBindings.findChildViewById(rootView, R.id.error_layout);
        if (errorLayoutView == null) throw new NullPointerException("Missing required view with ID: error_layout");
        // Java evaluates these arguments left to right, so the casts and the three nested bind
        // calls run in that order. A ClassCastException on an earlier cast surfaces before any
        // nested binding can fail, and the room skeleton is bound before the page skeleton and the
        // error layout. rootView is cast twice and passed as both rootView and main.
        return new ActivityHotelDetailBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, (androidx.constraintlayout.widget.ConstraintLayout) rootView, (com.obsato.widget.SafeNestedScrollView) scrollViewView, (com.youth.banner.Banner) bannerView, (androidx.recyclerview.widget.RecyclerView) rvImageMenuView, (android.widget.TextView) tvHotelNameView, (android.widget.TextView) tvFitmentView, (android.widget.TextView) tvFitmentDescView, (android.widget.TextView) tvLightFacilitiesView, (android.widget.LinearLayout) navigationViewView, (android.widget.TextView) tvNearbyView, (android.widget.TextView) tvHotelAddressView, (com.obsato.widget.ColorfulTextView) tvDateView, (android.widget.TextView) tvNightView, (androidx.recyclerview.widget.RecyclerView) rvFilterView, (androidx.recyclerview.widget.RecyclerView) rvRoomView, com.obsato.hotel.databinding.HotelDetailRoomListSkeletonBinding.bind(roomSkeletonView), (com.obsato.widget.ColorfulTextView) tvPriceView, (android.widget.LinearLayout) llMorePolicyView, (androidx.recyclerview.widget.RecyclerView) rvPolicyView, (android.widget.LinearLayout) llMoreFacilitiesView, (androidx.recyclerview.widget.RecyclerView) rvFacilitiesView, (android.widget.TextView) tvPriceExplainView, (android.widget.LinearLayout) toolbarViewView, (androidx.appcompat.widget.Toolbar) toolbarView, (android.widget.TextView) toolbarTitleView, (android.widget.ImageView) ivPhoneView, (android.widget.ImageView) ivCollectView, (android.widget.ImageView) ivShareView, (android.widget.ImageView) btnTopView, com.obsato.hotel.databinding.HotelDetailSkeletonBinding.bind(pageSkeletonView), com.obsato.widget.databinding.WidgetNetworkErrorLayoutBinding.bind(errorLayoutView));
    }
}

