/*
 * Takes one loaded native ad, picks a layout from its creative type, attaches that layout to a
 * container, then fills it with the ad's images and text through AQuery and binds it to the ad
 * data. showNativeAd chooses the layout and the host container. One of four show methods then
 * loads the views, registers a close handler and an SDK interaction listener, and calls bindToView
 * followed by ComplianceInfoUtils.bindCompliance. A click, an SDK error or the close button each
 * remove the ad view from its host and report to the caller's listeners. One shared instance is
 * handed out by getInstance, and setClickRto stores two settings on it.
 */
package com.mivadex.oppoad;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.mivadex.oppoad.listener.OppoAdClickListener;
import com.mivadex.oppoad.listener.OppoNativeAdListener;
import com.heytap.msp.mobad.api.listener.INativeAdvanceInteractListener;
import com.heytap.msp.mobad.api.params.INativeAdFile;
import com.heytap.msp.mobad.api.params.INativeAdvanceData;
import com.heytap.msp.mobad.api.params.NativeAdvanceContainer;

import java.util.ArrayList;
import java.util.List;

class NativeV1 {

    /**
     * Created on the first getInstance call; with the constructor private, that method is the only
     * way to get an instance.
     */
    private static NativeV1 nativeV1;

    /**
     * These start as false and 20 and change only when setClickRto replaces both together.
     */
    private boolean clickRto = false;
    private int rto = 20;

    private NativeV1() {

    }

    /**
     * The first call builds the instance and every later call returns that same object.
     */
    public static NativeV1 getInstance() {
        if (nativeV1 == null) {
            nativeV1 = new NativeV1();
        }
        return nativeV1;
    }


    /**
     * Each branch inflates its layout with attachToRoot false and then adds it to a container
     * before calling the show method. The show methods look up their child views inside temView,
     * so an earlier ad still in the window keeps its own views.
     */
    public View showNativeAd(final Activity activity, INativeAdvanceData iNativeAdData,
                             LayoutInflater layoutInflater, final FrameLayout mCommonBannerAdContainer,
                             boolean isLandscape, View view, float bannerWidth, FrameLayout customerBanner,
                             int bannerPosition,boolean isNewStyle,
                             OppoNativeAdListener nativeAdListener, OppoAdClickListener clickListener) {

        // Stays null, and is returned as null, when the ad data is null, when isAdValid is false,
        // or when the creative type matches no case.
        View temView = null;
        if (iNativeAdData != null && iNativeAdData.isAdValid()) {
            Log.e("OppoAdUtil:", iNativeAdData.getCreativeType() + "");

            // Types 6, 7 and 8 are shown in mCommonBannerAdContainer, and that container is also
            // the host they are later removed from. Type 3 is placed in a separate banner host
            // instead, and any other type reports loadError.
            switch (iNativeAdData.getCreativeType()) {
                case 6: // text with 640x320 image
                    Log.e("OppoAdUtil", "INativeAdData.CREATIVE_TYPE_TEXT_ICON_640X320");
                    // isNewStyle only chooses between the two 640x320 layouts; the binding step
                    // afterwards is the same for both.
                    if(isNewStyle){
                        temView = layoutInflater.inflate(R.layout.activity_native_text_img_640_320_newstyle, mCommonBannerAdContainer, false);
                        mCommonBannerAdContainer.addView(temView);
                    }else {
                        temView = layoutInflater.inflate(R.layout.activity_native_text_img_640_320, mCommonBannerAdContainer, false);
                        mCommonBannerAdContainer.addView(temView);
                    }
                    // mCommonBannerAdContainer is passed as bannerRoot, so a click, an error or
                    // the close button removes temView from that same container.
                    show640x320Native(activity, iNativeAdData,
                            mCommonBannerAdContainer, temView, clickListener, nativeAdListener);
                    break;
                case 7: // text with 320x210 image
                    Log.e("OppoAdUtil", "INativeAdData.CREATIVE_TYPE_TEXT_ICON_320X210----");
                    temView = layoutInflater.inflate(R.layout.activity_native_text_img_320_210, mCommonBannerAdContainer, false);
                    mCommonBannerAdContainer.addView(temView);
                    // The container is passed twice: once as the host that clicks and closes
                    // remove temView from, and once as the trailing container argument.
                    show320x210Native(activity, iNativeAdData,
                            mCommonBannerAdContainer, temView, clickListener, nativeAdListener, mCommonBannerAdContainer);
                    break;
                case 8: // text with a group of three 320x210 images
                    Log.e("OppoAdUtil", "INativeAdData.CREATIVE_TYPE_TEXT_ICON_GROUP_320X210");
                    // The group layout is the one that holds the three image views img_1_iv,
                    // img_2_iv and img_3_iv.
                    temView = layoutInflater.inflate(R.layout.activity_native_group_text_img_320_210, mCommonBannerAdContainer, false);
                    mCommonBannerAdContainer.addView(temView);
                    showGroup320x210Native(activity, iNativeAdData,
                            mCommonBannerAdContainer, temView, clickListener, nativeAdListener, mCommonBannerAdContainer);
                    break;
                case 3: // text with 512x512 icon
                    Log.e("OppoAdUtil", "INativeAdData.CREATIVE_TYPE_TEXT_ICON");
                    // Unlike the other types, this view is not added to mCommonBannerAdContainer
                    // here; it is added to bannerRoot further down.
                    temView = layoutInflater.inflate(R.layout.activity_native_text_icon_512_512, mCommonBannerAdContainer, false);

                    // The width is only adjusted in portrait, and only if the layout has a
                    // RelativeLayout with id banner_root.
                    if (!isLandscape) {
                        RelativeLayout relativeLayout = temView.findViewById(R.id.banner_root);
                        if (relativeLayout != null) {
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) relativeLayout.getLayoutParams();
                            // Only exactly 1f means full width. Any other value, including values
                            // above 1, scales the screen width, so 1.2 on a 1080 px screen gives
                            // 1296 px.
                            if (bannerWidth == 1f) {
                                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                                Log.e("OppoAdUtil", "设置全屏宽banner");
                            } else {
                                DisplayMetrics displayMetrics = new DisplayMetrics();
                                activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                                int widthPixels = displayMetrics.widthPixels;
                                int heightPixels = displayMetrics.heightPixels;
                                Log.i("OppoAdUtil", "widthPixels = " + widthPixels + ",heightPixels = " + heightPixels);
                                // The layout width is the screen width times the fraction. For
                                // example, 1080 px times 0.5 gives 540 px.
                                layoutParams.width = (int) (widthPixels * bannerWidth);
                                Log.e("OppoAdUtil", "设置指定宽banner");
                            }
                            relativeLayout.setLayoutParams(layoutParams);
                        }
                    }

                    ViewGroup bannerRoot;

                    // With no caller host, each call adds a new FrameLayout over the activity
                    // content, filling the width and wrapping its height.
                    if (customerBanner == null) {
                        FrameLayout.LayoutParams relativeLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        bannerRoot = new FrameLayout(activity);
                        bannerRoot.bringToFront();
                        activity.addContentView(bannerRoot, relativeLayoutParams);

                        // A bannerPosition of 0 pins the host to the top centre, and any other
                        // value pins it to the bottom centre.
                        if(bannerPosition==0){
                            FrameLayout.LayoutParams linearLayout2Params = (FrameLayout.LayoutParams) bannerRoot.getLayoutParams();
                            linearLayout2Params.topMargin = 0;
                            linearLayout2Params.gravity = Gravity.TOP | Gravity.CENTER;
                            bannerRoot.setLayoutParams(linearLayout2Params);
                        }else {
                            FrameLayout.LayoutParams linearLayout2Params = (FrameLayout.LayoutParams) bannerRoot.getLayoutParams();
                            linearLayout2Params.bottomMargin = 0;
                            linearLayout2Params.gravity = Gravity.BOTTOM | Gravity.CENTER;
                            bannerRoot.setLayoutParams(linearLayout2Params);
                        }
                    } else {
                        // A caller-supplied host keeps whatever position and size the caller gave
                        // it; only its children change below.
                        bannerRoot = customerBanner;
                    }

                    // Clearing first leaves this ad as the only child, so an earlier banner in the
                    // same host is dropped.
                    bannerRoot.removeAllViews();
                    bannerRoot.addView(temView);
                    // bannerRoot is the host here, so a click or close removes temView from the
                    // banner host rather than from mCommonBannerAdContainer.
                    showDefaultNative(activity, iNativeAdData,
                            bannerRoot, temView, clickListener, nativeAdListener, mCommonBannerAdContainer);
                    break;
                default:
                    if (nativeAdListener != null) {
                        nativeAdListener.loadError("type error:");
                    }
                    break;
            }

        }
        return temView;
    }

    /**
     * This binds the 512x512 icon creative. Views are found inside temView.
     */
    private void showDefaultNative(Activity mActivity, INativeAdvanceData iNativeAdData,
                                   final ViewGroup bannerRoot, final View temView, final OppoAdClickListener clickListener,
                                   final OppoNativeAdListener nativeAdListener, final FrameLayout mCommonBannerAdContainer) {
        //构造信息流广告布局
        final View view = temView.findViewById(R.id.native_ad_container);
        // The SDK container is the view handed to bindToView, while the lists below name the views
        // inside it that carry the creative and take clicks.
        NativeAdvanceContainer myAdvancedView = temView.findViewById(R.id.nativeAdvanceContainer);
        // If native_ad_container is missing from temView, this line throws a
        // NullPointerException before any binding happens.
        view.getLayoutParams();

        // AQuery is rooted at temView, so every aq.id lookup searches only this ad's inflated
        // views.
        AQuery aq = new AQuery(temView);

        Log.e("OppoAdUtil", "::" + iNativeAdData.getClickBnText());

        // The icon and logo views are passed to bindToView as creative views, and the click button
        // is the only click view.
        List<View> adIconViews = new ArrayList<>();
        List<View> clickViews = new ArrayList<>();

        //图标设置
        if (iNativeAdData.getIconFiles() != null && iNativeAdData.getIconFiles().size() > 0) {
            // Only the first icon file is used; an empty or null list leaves icon_iv unloaded and
            // out of the creative views.
            INativeAdFile iNativeAdFile = iNativeAdData.getIconFiles().get(0);
            // AQuery's image(url, memCache, fileCache) loads the picture with memory caching off
            // and file caching on.
            aq.id(R.id.icon_iv).image(iNativeAdFile.getUrl(), false, true);
            adIconViews.add(aq.id(R.id.icon_iv).getView());
        }
        if (iNativeAdData.getLogoFile() != null) {
            aq.id(R.id.logo_iv).image(iNativeAdData.getLogoFile().getUrl(), false, true);
            adIconViews.add(aq.id(R.id.logo_iv).getView());
        }
        // Looked up inside native_ad_container, not the whole temView, and handed on to
        // onCloseClick.
        final View viewById = view.findViewById(R.id.click_bn);
        // A null button text becomes an empty string here, while the image layouts fall back to a
        // fixed default label.
        aq.id(R.id.click_bn).text(iNativeAdData.getClickBnText() != null ? iNativeAdData.getClickBnText() : "");
        clickViews.add(aq.id(R.id.click_bn).getView());

        // The close work goes through runOnUiThread, which runs at once when already on the UI
        // thread and otherwise posts to it.
        aq.id(R.id.close_iv).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onCloseClick(viewById, nativeAdListener, temView, bannerRoot);
                    }
                });
            }
        });

        // The listener is set before bindToView so that events raised once the views are bound
        // reach it.
        iNativeAdData.setInteractListener(new INativeAdvanceInteractListener() {

            @Override
            public void onShow() {

            }

            @Override
            public void onClick() {
                // A click takes the ad off screen right away and then notifies clickListener before
                // nativeAdListener.
                if (temView != null) {
                    bannerRoot.removeView(temView);
                }
                if (clickListener != null) {
                    clickListener.clicked();
                }
                if (nativeAdListener != null) {
                    nativeAdListener.onClick();
                }
            }

            // The error code and message are not passed on; the caller receives onClose, not
            // loadError, and the ad view is removed.
            @Override
            public void onError(int i, String s) {
                if (temView != null) {
                    bannerRoot.removeView(temView);
                }
                if (nativeAdListener != null) {
                    nativeAdListener.onClose();
                }
            }
        });

        //标题设置
        aq.id(R.id.title_tv).text(iNativeAdData.getTitle() != null ? iNativeAdData.getTitle() : "");
        //内容设置
        aq.id(R.id.desc_tv).text(iNativeAdData.getDesc() != null ? iNativeAdData.getDesc() : "");

        //将创意于广告View绑定
        iNativeAdData.bindToView(mActivity, myAdvancedView, adIconViews, clickViews);
        // Runs after bindToView on the same temView, as the last step of binding.
        ComplianceInfoUtils.bindCompliance(mActivity, temView, iNativeAdData);
    }

    /**
     * Fills the 640x320 layout with the main image, logo, title, description and button label, and
     * makes temView visible before binding.
     */
    private void show640x320Native(final Activity mActivity, INativeAdvanceData iNativeAdData, final ViewGroup bannerRoot,
                                   final View temView, final OppoAdClickListener clickListener, final OppoNativeAdListener nativeAdListener) {
        //构造信息流广告布局
        temView.setVisibility(View.VISIBLE);

        AQuery aq = new AQuery(temView);
        final View view = temView.findViewById(R.id.native_ad_container);
        NativeAdvanceContainer myAdvancedView = temView.findViewById(R.id.nativeAdvanceContainer);

        List<View> creativeViews = new ArrayList<>();
        List<View> clickViews = new ArrayList<>();

        //主图(banner-广告图片区域)设置
        if (iNativeAdData.getImgFiles() != null && iNativeAdData.getImgFiles().size() > 0) {
            // Only the first image file is shown; a null or empty list leaves img_iv unloaded and
            // out of the creative views.
            INativeAdFile iNativeAdFile = iNativeAdData.getImgFiles().get(0);
            aq.id(R.id.img_iv).image(iNativeAdFile.getUrl(), false, true);
            creativeViews.add(aq.id(R.id.img_iv).getView());
        }
        if (iNativeAdData.getLogoFile() != null) {
            aq.id(R.id.logo_iv).image(iNativeAdData.getLogoFile().getUrl(), false, true);
            creativeViews.add(aq.id(R.id.logo_iv).getView());
        }
        //标题设置
        ((TextView) temView.findViewById(R.id.title_tv)).setText(iNativeAdData.getTitle() != null ? iNativeAdData.getTitle() : "");

        //内容设置
        ((TextView) temView.findViewById(R.id.desc_tv)).setText(iNativeAdData.getDesc() != null ? iNativeAdData.getDesc() : "");
        // A null button text falls back to a fixed default label, as in the other two image
        // layouts.
        aq.id(R.id.click_bn).text(iNativeAdData.getClickBnText() != null ? iNativeAdData.getClickBnText() : "立即下载");

        // If native_ad_container is missing, view is null and this lookup throws before any
        // listener is set; the button found here is the only click view.
        final View viewById = view.findViewById(R.id.click_bn);
        clickViews.add(viewById);

        // This layout has its own close id; without close_iv_640 in temView, close640 is null and
        // setOnClickListener throws.
        final View close640 = temView.findViewById(R.id.close_iv_640);
        close640.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("OppoAdUtil", "close  ad22");
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onCloseClick(viewById, nativeAdListener, temView, bannerRoot);
                    }
                });

            }
        });
        // Same handling as the icon layout: a click removes the ad and then notifies clickListener
        // before nativeAdListener, and an error removes it and reports onClose.
        iNativeAdData.setInteractListener(new INativeAdvanceInteractListener() {

            @Override
            public void onShow() {

            }

            @Override
            public void onClick() {
                if (temView != null) {
                    bannerRoot.removeView(temView);
                }
                if (clickListener != null) {
                    clickListener.clicked();
                }
                if (nativeAdListener != null) {
                    nativeAdListener.onClick();
                }
            }

            @Override
            public void onError(int i, String s) {
                if (temView != null) {
                    bannerRoot.removeView(temView);
                }
                if (nativeAdListener != null) {
                    nativeAdListener.onClose();
                }
            }
        });
        //将创意于广告View绑定
        iNativeAdData.bindToView(mActivity, myAdvancedView, creativeViews, clickViews);
        ComplianceInfoUtils.bindCompliance(mActivity, temView, iNativeAdData);
    }

    /**
     * Binds the single 320x210 image the same way as the 640x320 layout, but wires the close
     * button through AQuery on close_iv.
     */
    private void show320x210Native(final Activity mActivity, INativeAdvanceData iNativeAdData, final ViewGroup bannerRoot,
                                   final View temView, final OppoAdClickListener clickListener,
                                   final OppoNativeAdListener nativeAdListener, final FrameLayout mCommonBannerAdContainer) {
        //构造信息流广告布局
        temView.setVisibility(View.VISIBLE);

        AQuery aq = new AQuery(temView);
        final View view = temView.findViewById(R.id.native_ad_container);

        NativeAdvanceContainer myAdvancedView = temView.findViewById(R.id.nativeAdvanceContainer);


        List<View> creativeViews = new ArrayList<>();
        List<View> clickViews = new ArrayList<>();

        // Again only the first image file is used when several are supplied.
        if (iNativeAdData.getImgFiles() != null && iNativeAdData.getImgFiles().size() > 0) {
            INativeAdFile iNativeAdFile = iNativeAdData.getImgFiles().get(0);
            aq.id(R.id.img_iv).image(iNativeAdFile.getUrl(), false, true);
            creativeViews.add(aq.id(R.id.img_iv).getView());
        }
        if (iNativeAdData.getLogoFile() != null) {
            aq.id(R.id.logo_iv).image(iNativeAdData.getLogoFile().getUrl(), false, true);
            creativeViews.add(aq.id(R.id.logo_iv).getView());
        }

        aq.id(R.id.title_tv).text(iNativeAdData.getTitle() != null ? iNativeAdData.getTitle() : "");

        aq.id(R.id.desc_tv).text(iNativeAdData.getDesc() != null ? iNativeAdData.getDesc() : "");
        final View viewById = view.findViewById(R.id.click_bn);

        aq.id(R.id.close_iv).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onCloseClick(viewById, nativeAdListener, temView, bannerRoot);
                    }
                });

            }
        });
        // The chained call sets the label and returns the same button view, which becomes the only
        // click view.
        clickViews.add(aq.id(R.id.click_bn).text(iNativeAdData.getClickBnText() != null ? iNativeAdData.getClickBnText() : "立即下载").getView());

        iNativeAdData.setInteractListener(new INativeAdvanceInteractListener() {

            @Override
            public void onShow() {

            }

            @Override
            public void onClick() {
                if (temView != null) {
                    bannerRoot.removeView(temView);
                }
                if (clickListener != null) {
                    clickListener.clicked();
                }
                if (nativeAdListener != null) {
                    nativeAdListener.onClick();
                }
            }

            @Override
            public void onError(int i, String s) {
                if (temView != null) {
                    bannerRoot.removeView(temView);
                }
                if (nativeAdListener != null) {
                    nativeAdListener.onClose();
                }
            }
        });

        // All views are loaded and the listener is set before binding, matching the order in the
        // other layouts.
        iNativeAdData.bindToView(mActivity, myAdvancedView, creativeViews, clickViews);
        ComplianceInfoUtils.bindCompliance(mActivity, temView, iNativeAdData);
    }

    /**
     * Binds the three-image group layout; unlike the single-image layouts it does not change
     * temView's visibility first.
     */
    private void showGroup320x210Native(final Activity mActivity, INativeAdvanceData iNativeAdData, final ViewGroup bannerRoot,
                                        final View temView, final OppoAdClickListener clickListener,
                                        final OppoNativeAdListener nativeAdListener, final FrameLayout mCommonBannerAdContainer) {
        AQuery aq = new AQuery(temView);
        final View view = temView.findViewById(R.id.native_ad_container);

        NativeAdvanceContainer myAdvancedView = temView.findViewById(R.id.nativeAdvanceContainer);


        List<View> creativeViews = new ArrayList<>();
        List<View> clickViews = new ArrayList<>();

        // Images load only when there are exactly three. With two or four files, no image view is
        // loaded, and only the logo, if present, becomes a creative view.
        if (iNativeAdData.getImgFiles() != null && iNativeAdData.getImgFiles().size() == 3) {
            INativeAdFile iNativeAdFile = iNativeAdData.getImgFiles().get(0);
            aq.id(R.id.img_1_iv).image(iNativeAdFile.getUrl(), false, true);
            creativeViews.add(aq.id(R.id.img_1_iv).getView());
            iNativeAdFile = iNativeAdData.getImgFiles().get(1);
            aq.id(R.id.img_2_iv).image(iNativeAdFile.getUrl(), false, true);
            creativeViews.add(aq.id(R.id.img_2_iv).getView());
            iNativeAdFile = iNativeAdData.getImgFiles().get(2);
            aq.id(R.id.img_3_iv).image(iNativeAdFile.getUrl(), false, true);
            creativeViews.add(aq.id(R.id.img_3_iv).getView());
        }
        if (iNativeAdData.getLogoFile() != null) {
            aq.id(R.id.logo_iv).image(iNativeAdData.getLogoFile().getUrl(), false, true);
            creativeViews.add(aq.id(R.id.logo_iv).getView());
        }

        aq.id(R.id.title_tv).text(iNativeAdData.getTitle() != null ? iNativeAdData.getTitle() : "");
        aq.id(R.id.desc_tv).text(iNativeAdData.getDesc() != null ? iNativeAdData.getDesc() : "");
        final View viewById = view.findViewById(R.id.click_bn);

        aq.id(R.id.close_iv).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onCloseClick(viewById, nativeAdListener, temView, bannerRoot);
                    }
                });
            }
        });
        // Same default label and single click view as the 320x210 layout.
        clickViews.add(aq.id(R.id.click_bn).text(iNativeAdData.getClickBnText() != null ? iNativeAdData.getClickBnText() : "立即下载").getView());

        iNativeAdData.setInteractListener(new INativeAdvanceInteractListener() {

            @Override
            public void onShow() {

            }

            @Override
            public void onClick() {
                if (temView != null) {
                    bannerRoot.removeView(temView);
                }
                if (clickListener != null) {
                    clickListener.clicked();
                }
                if (nativeAdListener != null) {
                    nativeAdListener.onClick();
                }
            }

            // As in every layout, an SDK error removes the ad and reports onClose rather than an
            // error callback.
            @Override
            public void onError(int i, String s) {
                if (temView != null) {
                    bannerRoot.removeView(temView);
                }
                if (nativeAdListener != null) {
                    nativeAdListener.onClose();
                }
            }
        });

        iNativeAdData.bindToView(mActivity, myAdvancedView, creativeViews, clickViews);
        ComplianceInfoUtils.bindCompliance(mActivity, temView, iNativeAdData);
    }

    /**
     * The listener hears onClose first; the view is then hidden, detached from its host and the
     * host redrawn. This is shared by all four layouts' close buttons.
     */
    private void onCloseClick(View viewById, OppoNativeAdListener mNativeAdListener, View temView, ViewGroup bannerRoot) {
        if (mNativeAdListener != null) {
            mNativeAdListener.onClose();
        }
        // Hiding before removal keeps the view from being drawn if the host keeps any reference to
        // it.
        temView.setVisibility(View.GONE);
        bannerRoot.removeView(temView);
        bannerRoot.invalidate();
    }

    /**
     * Both values are replaced together, so the caller must always pass a ratio even when turning
     * the flag off.
     */
    public void setClickRto(boolean clickRto, int rto) {
        this.clickRto = clickRto;
        this.rto = rto;
    }

}
