/*
 * Shows one material's image, name, brand, model and specification in a small window that closes
 * on an outside tap or on the close icon. onCreate reads the material id and builds the image
 * options. MaterialIntroActivity_ calls initView after binding the views. initView sizes the
 * panel, posts a JSON request and, on success, fills the views from the parsed response.
 */
package com.peltania.merchant.ui.material;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.bean.MaterialDetailBean;
import com.peltania.merchant.bean.UserIdItem;
import com.peltania.merchant.utils.ResultCallback;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Extends AppCompatActivity directly, so none of BaseActivity's hooks apply here.
 */
public class MaterialIntroActivity extends AppCompatActivity {
    LinearLayout layout;
    ImageView image;
    TextView nameText;
    TextView brandText;
    TextView modelText;
    TextView specText;

    /**
     * Defaults to 0 when the intent has no "id" extra. That 0 is still sent in the request.
     */
    private int materialId;      //材料ID
    private DisplayImageOptions imageOptions;
    /**
     * Assigned by MaterialIntroActivity_ before onCreate, and read by initView for the token and
     * the sid query value.
     */
    BaseApp app;

    /**
     * Only the close icon is handled, and tapping it goes back.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.material_close_img:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The translucent-status window flag exists only from API 19, so older versions skip it.
        if (Build.VERSION.SDK_INT >= 19) {  //4.4
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);// 状态栏透明
        }
        materialId =  getIntent().getIntExtra("id", 0);
        // Shared by every image load on this screen. It caches in memory and on disk and shows
        // no_image while loading, for an empty URI and on failure.
        imageOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageOnLoading(R.mipmap.no_image)		//设置图片在加载期间显示的图片
                .showImageForEmptyUri(R.mipmap.no_image)	//设置图片Uri地址为空时显示的图片
                .showImageOnFail(R.mipmap.no_image)		//设置图片加载失败时显示的图片
                .build();
        // A touch outside the window's bounds finishes the activity.
        setFinishOnTouchOutside(true);
    }
    /**
     * Needs layout, the text views, image and app to be non-null. MaterialIntroActivity_ calls it
     * at the end of onViewChanged, once those are assigned.
     */
    public void initView() {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point outSize = new Point();
        display.getSize(outSize);
        // Division happens before multiplication. A width of 1080 gives 360 × 2 = 720, while 1000
        // gives 333 × 2 = 666.
        int width = (outSize.x/3)*2;
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        layout.setLayoutParams(linearParams);

        // The body holds the token, the material id and the constant 22, serialized with fastjson.
        UserIdItem userIdItem = new UserIdItem(app.token,materialId,22);
        String id = JSON.toJSONString(userIdItem);
        // The query carries app.userType as sid. The result arrives later through this callback,
        // not as a return value.
        OkHttpUtils.postString().url("https://api.merchant.example/material/materialDetail?sid=" + app.userType)//材料详情接口
                .content(id).build().execute(new ResultCallback() {

            @Override
            public void onFailure(Call call, Response response, Exception e) {
                // Failures and raw responses are left to ResultCallback's own handling.
                super.onFailure(call,response,e);
            }

            @Override
            public void onResponse(String s) {
                super.onResponse(s);

            }

            @Override
            public void onSuccess(String s) {
                // When data is null, nothing is updated and the views keep their layout contents.
                MaterialDetailBean materialDetailBean = JSONObject.parseObject(s,MaterialDetailBean.class);
                if (materialDetailBean.getData()!=null){
                    // A null image URL still works, because the empty-URI option shows no_image.
                    ImageLoader.getInstance().displayImage(materialDetailBean.getData().getCommodityImgUrl(), image, imageOptions);
                    if (materialDetailBean.getData().getBrand()!=null){
                        // Each field is set only when its value is non-null, with a grey label and
                        // a darker value rendered from HTML font tags. The value is inserted into
                        // that HTML as is.
                        brandText.setText(Html.fromHtml("<font color='#999999'>商品品牌："+"</font><font color='#666666'>"+
                                materialDetailBean.getData().getBrand()+"</font>"));
                    }
                    if (materialDetailBean.getData().getSpecification()!=null){
                        specText.setText(Html.fromHtml("<font color='#999999'>商品规格："+"</font><font color='#666666'>"+
                                materialDetailBean.getData().getSpecification()+"</font>"));
                    }
                    if (materialDetailBean.getData().getModel()!=null){
                        modelText.setText(Html.fromHtml("<font color='#999999'>商品型号："+"</font><font color='#666666'>"+
                                materialDetailBean.getData().getModel()+"</font>"));
                    }
                    if (materialDetailBean.getData().getCommodityName() != null) {
                        nameText.setText(Html.fromHtml("<font color='#999999'>商品名称："+"</font><font color='#666666'>"+
                                materialDetailBean.getData().getCommodityName()+"</font>"));
                    }
                }
            }
        });
    }
}
