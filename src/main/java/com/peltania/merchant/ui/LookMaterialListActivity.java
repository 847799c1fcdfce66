/*
 * Screen that lists the materials of one delivery and can confirm it. afterInject reads the
 * deliveryId and confirm extras. initView picks the title-bar icons from the confirm state and
 * attaches the adapter to a field list. initData posts a query and appends the returned items to
 * that list. A tap on the right title-bar icon posts an update for the same delivery and closes
 * the screen on success.
 */
package com.peltania.merchant.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.adapter.MaterialListAdapter;
import com.peltania.merchant.bean.MaterialListBean1;
import com.peltania.merchant.bean.UserIdentity;
import com.peltania.merchant.bean.DeliveryPageQuery;
import com.peltania.merchant.custom.TitleBarView;
import com.peltania.merchant.utils.ResultCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class LookMaterialListActivity extends BaseActivity
  implements TitleBarView.OnTitleBarListener
{

  BaseApp app;

  TitleBarView titleBar;

  ListView materialListView;
  private MaterialListAdapter materialAdapter;
  private int deliveryId;
  private int confirmState;
  /**
   * Backing list of materialAdapter. Items are appended to it, never replaced.
   */
  private List<MaterialListBean1.PageData.PageItem> materials = new ArrayList();

  @Override
  public void afterInject()
  {
    super.afterInject();
    Intent intent = getIntent();
    // Both values are -1 when their extra is missing.
    this.deliveryId = intent.getIntExtra("deliveryId", -1);
    this.confirmState = intent.getIntExtra("confirm", -1);
  }

  @Override
  public void initData()
  {
    super.initData();
    // DeliveryPageQuery is built from deliveryId, the constant 22, the token and the constants 100
    // and 1.
    String str = JSON.toJSONString(new DeliveryPageQuery(this.deliveryId, 22, this.app.token, 100, 1));
    // Both callbacks below cancel the dialog before delegating to the superclass, so it closes
    // whether the call fails or succeeds.
    this.loadingDialog.show();
    OkHttpUtils.postString().url("https://api.merchant.example/order/delivery/wares?sid=" + this.app.userType).content(str).build().execute(new ResultCallback()
    {
      @Override
      public void onFailure(Call call, Response response, Exception e)
      {
        LookMaterialListActivity.this.loadingDialog.cancel();
        super.onFailure(call, response, e);
      }

      @Override
      public void onResponse(String result)
      {
        LookMaterialListActivity.this.loadingDialog.cancel();
        super.onResponse(result);
      }

      @Override
      public void onSuccess(String result)
      {
        MaterialListBean1 bean = JSONObject.parseObject(result, MaterialListBean1.class);
        // A null bean or null data returns early and leaves the list unchanged; no empty view is
        // shown.
        if ((bean == null) || (bean.getData() == null))
          return;
        if ((bean.getData().getList() != null) && (bean.getData().getList().size() > 0))
          LookMaterialListActivity.this.materials.addAll(bean.getData().getList());
        // Refreshes even when nothing was added.
        LookMaterialListActivity.this.materialAdapter.notifyDataSetChanged();
      }
    });
  }

  @Override
  public void initView()
  {
    super.initView();
    // Only state 0 passes a right-hand icon. Case 1 and the default, which covers the -1 from a
    // missing extra, set the same bar with the back icon alone.
    switch (this.confirmState)
    {
    case 0:
      // not yet confirmed: show the confirm-arrival button
      this.titleBar.showTitleBar("查看材料清单", R.mipmap.back, R.mipmap.icon_confirm_arrive);
      break;
    case 1:
      this.titleBar.showTitleBar("查看材料清单", R.mipmap.back, 0);
      break;
    default:
      this.titleBar.showTitleBar("查看材料清单", R.mipmap.back, 0);
      break;
    }
    this.titleBar.setTitleBarListener(this);
    this.materialAdapter = new MaterialListAdapter(this, this.materials);
    this.materialListView.setAdapter(this.materialAdapter);
  }

  @Override
  public void onTitleBarListener(View view)
  {
    // Dispatches on the id of the tapped view: left leaves the screen, right posts the
    // confirmation, and any other id does nothing.
    switch (view.getId())
    {
    case R.id.titlebar_left:
      onBackPressed();
      break;
    case R.id.titlebar_right:
    {
      // The update body is a UserIdentity built from deliveryId, the constant 22 and the token.
      String str = JSON.toJSONString(new UserIdentity(this.deliveryId, 22, this.app.token));
      this.loadingDialog.show();
      OkHttpUtils.postString().url("https://api.merchant.example/order/delivery/update?sid=" + this.app.userType).content(str).build().execute(new ResultCallback()
      {
        @Override
        public void onFailure(Call call, Response response, Exception e)
        {
          LookMaterialListActivity.this.loadingDialog.cancel();
          super.onFailure(call, response, e);
        }

        @Override
        public void onResponse(String result)
        {
          LookMaterialListActivity.this.loadingDialog.cancel();
          super.onResponse(result);
        }

        @Override
        public void onSuccess(String result)
        {
          // The toast uses the application instance as its context because the screen closes right
          // after. On failure the screen stays open and the dialog is dismissed.
          Toast.makeText(BaseApp.getInstance(), "确认成功", Toast.LENGTH_SHORT).show();
          LookMaterialListActivity.this.onBackPressed();
        }
      });
      break;
    }
    default:
      break;
    }
  }
}
