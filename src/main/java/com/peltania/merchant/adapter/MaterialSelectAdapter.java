/*
 * Lists materials that a user can add to an order, in a RecyclerView with a loading footer after
 * the last material. Each material row shows a name, model and image, and tapping the image or
 * name opens MaterialIntroActivity_ for that item. Tapping the add icon marks the item selected,
 * notifies an optional listener and posts the item's commodity code to the server. On success, the
 * hosting activity refreshes its manifest count when it is a SelectMaterialActivity or a
 * SiftMaterialActivity. The order number is read from the field each time a request is built, so
 * setOrderNo belongs before any add tap.
 */
package com.peltania.merchant.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.bean.CommodityOrderInfo;
import com.peltania.merchant.bean.MaterialListBean;
import com.peltania.merchant.ui.material.MaterialIntroActivity_;
import com.peltania.merchant.ui.material.SelectMaterialActivity;
import com.peltania.merchant.ui.material.SiftMaterialActivity;
import com.peltania.merchant.utils.LoadingViewHolder;
import com.peltania.merchant.utils.ResultCallback;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MaterialSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The context inflates rows and starts activities, and addMaterial checks its type to find the
     * hosting activity.
     */
    private Context context;
    /**
     * The list is held by reference, so setSelected in the add listener writes straight into the
     * caller's items.
     */
    private List<MaterialListBean.ListData.ListItem> materials;
    private String orderNo;
    /**
     * This is set only when the footer holder is created, so getFooterViewHolder returns null
     * until the RecyclerView has created the footer row.
     */
    private LoadingViewHolder footerViewHolder;
    private AddClickListener addClickListener;

    public MaterialSelectAdapter(Context context, List<MaterialListBean.ListData.ListItem> materials) {
        this.context=context;
        this.materials=materials;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // getItemViewType yields only types 1 and 2. Type 1 is a material row, and type 2 is the
        // footer, whose holder is also kept in footerViewHolder.
        switch (viewType) {
            case 1:
                View view1 = LayoutInflater.from(context).inflate(R.layout.item_rv_material_select, parent, false);
                holder = new MaterialViewHolder(view1);
                break;
            case 2:
                View view2 = LayoutInflater.from(context).inflate(R.layout.item_rv_footer, parent, false);
                footerViewHolder = new LoadingViewHolder(view2);
                holder = footerViewHolder;
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // With an empty list the only position is the footer, so nothing is bound. The instanceof
        // check skips footer holders in any case.
        if(materials.size()>0) {
            if(holder instanceof  MaterialViewHolder) {
                MaterialViewHolder viewHolder = (MaterialViewHolder)holder;
                viewHolder.setData(position);
            }
        }
    }
    public LoadingViewHolder getFooterViewHolder() {
        return footerViewHolder;
    }
    @Override
    public int getItemCount() {
        // The count has one extra slot for the footer. Three materials give a count of 4, with
        // positions 0 to 2 as materials and 3 as the footer, and an empty list shows the footer
        // alone.
        return materials.size()+1;
    }

    // the extra last position is the footer (type 2)
    @Override
    public int getItemViewType(int position) {
        return position==materials.size() ? 2 : 1;
    }

    private class MaterialViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private TextView nameText;
        private TextView modelText;
        private ImageView addImageView;
        /**
         * Each holder builds its own options. The no_image placeholder covers loading, an empty
         * URL and a failure, with memory and disk caching.
         */
        private DisplayImageOptions displayOptions;

        private MaterialViewHolder(View itemView) {
            super(itemView);
            imageView=(ImageView)itemView.findViewById(R.id.item_material_img);
            nameText=(TextView)itemView.findViewById(R.id.item_material_name);
            modelText=(TextView)itemView.findViewById(R.id.item_material_model);
            addImageView=(ImageView)itemView.findViewById(R.id.item_material_add);
            displayOptions = new DisplayImageOptions.Builder()
                    .cacheInMemory(true).cacheOnDisk(true)
                    .showImageOnLoading(R.mipmap.no_image)
                    .showImageForEmptyUri(R.mipmap.no_image)
                    .showImageOnFail(R.mipmap.no_image).build();
        }
        public void setData(final int position) {

            if(materials.get(position).getCommodityName()!=null) {
                nameText.setText(materials.get(position).getCommodityName());
            }else {
                nameText.setText("");
            }
            if(materials.get(position).getModel()!=null) {
                modelText.setText(materials.get(position).getModel());
            }else {
                modelText.setText("");
            }

            ImageLoader.getInstance().displayImage(materials.get(position).getCommodityImgUrl(), imageView, displayOptions);

            // The add icon follows the item's selected flag on each bind. A recycled row that
            // showed a selected item is made clickable again when its new item is not selected.
            if(materials.get(position).isSelected()) {
                addImageView.setClickable(false);
                addImageView.setImageResource(R.mipmap.icon_material_no_add);
            }else   {
                addImageView.setClickable(true);
                addImageView.setImageResource(R.mipmap.icon_material_add);
            }


            // Listeners are set again on every bind, so the captured position matches the current
            // item. The image and the name both open the same detail screen with the item's id.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent  intent= new Intent(context, MaterialIntroActivity_.class);
                    intent.putExtra("id", materials.get(position).getId());
                    context.startActivity(intent);
                }
            });
            nameText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent  intent= new Intent(context, MaterialIntroActivity_.class);
                    intent.putExtra("id", materials.get(position).getId());
                    context.startActivity(intent);
                }
            });
            addImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Icon and clickability change at tap time, before the request is sent. The
                    // item's selected flag is set too, so a rebind keeps the no-add icon.
                    addImageView.setImageResource(R.mipmap.icon_material_no_add);
                    addImageView.setClickable(false);
                    materials.get(position).setSelected(true);
                    if(addClickListener!=null) {
                        addClickListener.add(v);
                    }
                    // The request is sent after the optional listener has run, carrying the
                    // commodity code of the tapped item.
                    addMaterial(materials.get(position).getCommodityCode());
                }
            });
        }
    }
    /**
     * Serializes the token from BaseApp, the current orderNo, the given code and the fixed value
     * 22 into JSON with fastjson, then posts it as the request body. The query string carries the
     * app's user type as sid. The callback runs asynchronously, after the click handler has
     * returned.
     */
    public void addMaterial(final String code)  {
        CommodityOrderInfo commodityOrderInfo = new CommodityOrderInfo(BaseApp.getInstance().token, orderNo, code, 22);
        String jsonLogin= JSON.toJSONString(commodityOrderInfo);
        OkHttpUtils.postString().url("https://api.shop.example/orderMaterialList/add?sid=" + BaseApp.getInstance().userType).content(jsonLogin).build().execute(new ResultCallback() {
            @Override
            public void onFailure(Call call, Response response, Exception e) {
                super.onFailure(call, response, e);
            }

            @Override
            public void onResponse(String response) {
                super.onResponse(response);
            }

            // Only a successful result triggers a refresh, and only when the context is one of the
            // two material activities. Any other host gets no update.
            @Override
            public void onSuccess(String result) {
               if(context instanceof SelectMaterialActivity) {
                    ((SelectMaterialActivity) context).showManifestNum();
                }
                else if(context instanceof SiftMaterialActivity){
                    ((SiftMaterialActivity) context).showManifestNum();
                }
            }
        });
    }

    /**
     * Called with the tapped add icon before the request is sent. Setting it is optional, because
     * the add tap checks for null.
     */
    public interface AddClickListener {
        void add(View v) ;
    }
    public void setAddClickListener(AddClickListener addClickListener) {
        this.addClickListener=addClickListener;
    }
    /**
     * A new order number affects only requests that are built after this call.
     */
    public void setOrderNo(String orderNo) {
        this.orderNo=orderNo;
    }
}
