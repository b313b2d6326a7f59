/*
 * Shows one native ad, built from ad data that has already been loaded, inside a FrameLayout. When
 * no container is passed in, it creates a full-size one on top of the activity content. The
 * constructor runs the whole sequence at once: it starts the image loader, makes sure a container
 * exists, then fills and attaches the ad view. If the ad data is null or no longer valid, nothing
 * is shown and the listener gets loadError. Closing the ad, or calling hideAd, empties the
 * container; only the close button also notifies the listener.
 */
package com.mivadex.oppoad;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.mivadex.oppoad.listener.OppoNativeAdListener;
import com.heytap.msp.mobad.api.ad.NativeAdvanceAd;
import com.heytap.msp.mobad.api.params.INativeAdData;
import com.heytap.msp.mobad.api.params.MediaView;
import com.heytap.msp.mobad.api.params.NativeAdvanceContainer;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;

public class NativeAdvanceVideo {
    private static final String TAG = "NativeAdvanceVideo";

    private Activity mActivity;
    private LayoutInflater layoutInflater;
    private NativeAdvanceAd mNativeAd;
    private INativeAdData mINativeAdData;
    private FrameLayout view_root_nativeVideo;
    private OppoNativeAdListener mCommonAdListener;

    /**
     * Nothing here assigns this field, so it stays 0 and initView always takes the top-gravity
     * branch.
     */
    private int nativeBannerPos = 0;
    private boolean isShowed = false;

    //原生视频广告
    public NativeAdvanceVideo(Activity activity,INativeAdData iNativeAdData, FrameLayout view_root_nativeVideo,
                              OppoNativeAdListener oppoNativeAdListener){
        // The container and the ad data must be stored before onCreate runs, because initView and
        // showAd read them.
        this.view_root_nativeVideo =view_root_nativeVideo ;
        this.mINativeAdData =iNativeAdData ;
        this.mCommonAdListener=oppoNativeAdListener;
        onCreate(activity);
    }
    private void onCreate(Activity activity){

        mActivity = activity;
        layoutInflater = LayoutInflater.from(activity);


        // Must run before any showImage call, because displayImage relies on the loader being set
        // up.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(activity));


        initView();
        showAd();
    }

    private void initView() {

        // Builds a container only when the caller passed null; a container that was passed in is
        // used as it is.
        if (view_root_nativeVideo==null){
            FrameLayout.LayoutParams bannerLayoutPLParams=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT
                    , FrameLayout.LayoutParams.MATCH_PARENT);

            view_root_nativeVideo =new FrameLayout(mActivity);
            view_root_nativeVideo.bringToFront();
            mActivity.addContentView(view_root_nativeVideo,bannerLayoutPLParams);

            // The cast works because addContentView was given FrameLayout.LayoutParams. Here the
            // container is pinned to the top centre with no margin.
            if (nativeBannerPos ==0) {
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view_root_nativeVideo.getLayoutParams();
                lp.topMargin = 0;
                lp.gravity = Gravity.TOP | Gravity.CENTER;
                view_root_nativeVideo.setLayoutParams(lp);
            }else {
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view_root_nativeVideo.getLayoutParams();
                lp.bottomMargin = 0;
                lp.gravity = Gravity.BOTTOM | Gravity.CENTER;
                view_root_nativeVideo.setLayoutParams(lp);
            }

        }
    }

    /**
     * Removes the ad view but keeps the container, and does not call the listener.
     */
    public void hideAd() {
        if (view_root_nativeVideo!=null) {
            view_root_nativeVideo.removeAllViews();
        }
    }

    /**
     * Builds a new ad view each time it is called. Calling it again replaces the earlier view
     * rather than adding a second one.
     */
    public void showAd() {



        if(null != mINativeAdData && mINativeAdData.isAdValid()) {

            logMsg("创意类型"+"getCreativeType："+mINativeAdData.getCreativeType());
            // Inflating with attach set to false takes layout params from the container without
            // attaching the view. The view is added later, after the container is emptied.
            View adView = layoutInflater.inflate(R.layout.activity_native_advance_text_video, view_root_nativeVideo, false);
            // The logo loads only when both the file and its URL are non-null; otherwise the
            // ImageView keeps whatever the layout gives it.
            if (mINativeAdData.getLogoFile()!=null&&mINativeAdData.getLogoFile().getUrl()!=null)
            showImage(mINativeAdData.getLogoFile().getUrl(), adView.findViewById(R.id.logo_iv));

            AQuery aq = new AQuery(adView);

            //标题
            TextView titleView =adView.findViewById(R.id.title_tv);
            // A null title, description or button text is shown as an empty string.
            titleView.setText(mINativeAdData.getTitle()!=null?mINativeAdData.getTitle():"");

            //描述
            TextView descView =adView.findViewById(R.id.desc_tv);
            descView.setText(mINativeAdData.getDesc()!=null?mINativeAdData.getDesc():"");

            //关闭按钮
            aq.id(R.id.close_iv) .clicked(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    view_root_nativeVideo.removeAllViews();
                    if (mCommonAdListener!=null)
                    mCommonAdListener.onClose();
                }
            });

            //按钮文本
            aq.id(R.id.click_bn).text(mINativeAdData.getClickBnText()!=null? mINativeAdData.getClickBnText():"");




            NativeAdvanceContainer nativeAdContainer = adView.findViewById(R.id.native_ad_container);
            MediaView mediaView = nativeAdContainer.findViewById(R.id.video_container);

            List clickList = new ArrayList();
            clickList.add(adView.findViewById(R.id.click_bn));

            mINativeAdData.getCreativeType();

            // Emptying the container first means it holds at most one ad view.
            view_root_nativeVideo.removeAllViews();
            view_root_nativeVideo.addView(adView);

        }else{

            logMsg("原生广告为空");
            // A null ad and an invalid ad are reported the same way, with the message "is valid".
            if (mCommonAdListener!=null)
            mCommonAdListener.loadError("is valid");
        }
    }

    /**
     * Loads the image from the URL into the view through the loader set up in onCreate.
     */
    private void showImage(String url, ImageView imageView) {
        ImageLoader.getInstance().displayImage(url,imageView);
    }

    /**
     * Releases mNativeAd only if it has been set.
     */
    protected void onDestroy() {

        if (null != mNativeAd) {
            mNativeAd.destroyAd();
        }
    }


    /**
     * Writes at error level, with a "nativevideo:" prefix under this class's tag.
     */
    void logMsg(String msg){
        Log.e(TAG,"nativevideo:"+msg);
    }
}
