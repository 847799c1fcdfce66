/*
 * Screen that fetches one order's image lists from the server and shows them in three sections.
 * afterInject reads the orderNo extra. initView sets up the title bar and attaches adapters to
 * three field lists. initData posts the token and order number as JSON and, on success, refills
 * each list from the matching part of the response. A section whose list is null or empty is
 * hidden. A null response or a response without data hides the data area and shows the empty view.
 */
package com.peltania.merchant.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.adapter.ImgFileAdapter;
import com.peltania.merchant.adapter.LookImgAdapter;
import com.peltania.merchant.bean.LooknNewImgBean;
import com.peltania.merchant.bean.OrderPBean;
import com.peltania.merchant.custom.MyListView;
import com.peltania.merchant.custom.TitleBarView;
import com.peltania.merchant.utils.ResultCallback;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class LookImg1Activity extends BaseActivity
  implements TitleBarView.OnTitleBarListener
{

  BaseApp app;

  TitleBarView titleBar;
  /**
   * Backing list of gridAdapter. It must be changed in place rather than replaced, because the
   * adapter holds this same List object.
   */
  private List<LooknNewImgBean.Data.LookImgItem> measureItems = new ArrayList();

  LinearLayout measureLayout;

  LinearLayout emptyLayout;

  LinearLayout dataLayout;

  ListView gridView;
  LookImgAdapter gridAdapter;
  private int screenWidth;

  LinearLayout originalLayout;

  MyListView originalListView;
  LookImgAdapter originalAdapter;
  /**
   * Backing list of originalAdapter, changed in place for the same reason as measureItems.
   */
  private List<LooknNewImgBean.Data.LookImgItem> originalCadItems = new ArrayList();
  private DisplayImageOptions imageOptions;
  private String orderNo;

  LinearLayout changeLayout;

  MyListView changeListView;
  ImgFileAdapter changeAdapter;
  /**
   * Backing list of changeAdapter. It holds ChangeDetail items, a different type from the other
   * two lists, which is why a different adapter class is used.
   */
  private List<LooknNewImgBean.Data.ChangeDetail> changeCadItems = new ArrayList();

  @Override
  public void afterInject()
  {
    super.afterInject();
    // Stays null if the launching intent has no orderNo extra, and is then sent as it is in the
    // request body.
    this.orderNo = getIntent().getStringExtra("orderNo");
  }

  @Override
  public void initData()
  {
    super.initData();
    // The request body is the JSON form of an OrderPBean built from the session token, orderNo and
    // the constant 22.
    String str = JSON.toJSONString(new OrderPBean(this.app.token, this.orderNo, 22));
    // Both onFailure and onResponse below cancel this dialog before delegating to the superclass,
    // so it closes whichever way the call ends.
    this.loadingDialog.show();
    // userType is sent as the sid query parameter.
    OkHttpUtils.postString().url("https://api.merchant.example/m/user/scan/img?sid=" + this.app.userType).content(str).build().execute(new ResultCallback()
    {
      @Override
      public void onFailure(Call call, Response response, Exception e)
      {
        LookImg1Activity.this.loadingDialog.cancel();
        super.onFailure(call, response, e);
      }

      @Override
      public void onResponse(String result)
      {
        LookImg1Activity.this.loadingDialog.cancel();
        super.onResponse(result);
      }

      @Override
      public void onSuccess(String result)
      {
        LooknNewImgBean bean = JSONObject.parseObject(result, LooknNewImgBean.class);
        // A null bean and a bean without data are treated alike: the data area is hidden and the
        // empty view is shown.
        if (bean == null)
        {
          LookImg1Activity.this.dataLayout.setVisibility(View.GONE);
          LookImg1Activity.this.emptyLayout.setVisibility(View.VISIBLE);
        }
        else if (bean.getData() == null)
        {
          LookImg1Activity.this.dataLayout.setVisibility(View.GONE);
          LookImg1Activity.this.emptyLayout.setVisibility(View.VISIBLE);
        }
        else
        {
          // Each section is decided on its own. A non-empty list replaces the old contents and
          // refreshes its adapter; otherwise that section's layout is set to GONE. For example, a
          // response holding only a change list leaves the measure and original sections hidden.
          if ((bean.getData().getPrimaryMeasureDetailDtoList() != null) && (bean.getData().getPrimaryMeasureDetailDtoList().size() > 0))
          {
            LookImg1Activity.this.measureItems.clear();
            LookImg1Activity.this.measureItems.addAll(bean.getData().getPrimaryMeasureDetailDtoList());
            // Needed because the list was changed in place, so the adapter has to be told to
            // redraw.
            LookImg1Activity.this.gridAdapter.notifyDataSetChanged();
          }
          else
            LookImg1Activity.this.measureLayout.setVisibility(View.GONE);
          if ((bean.getData().getPrimaryDesignCadDetailList() != null) && (bean.getData().getPrimaryDesignCadDetailList().size() > 0))
          {
            LookImg1Activity.this.originalCadItems.clear();
            LookImg1Activity.this.originalCadItems.addAll(bean.getData().getPrimaryDesignCadDetailList());
            LookImg1Activity.this.originalAdapter.notifyDataSetChanged();
          }
          else
            LookImg1Activity.this.originalLayout.setVisibility(View.GONE);
          if ((bean.getData().getChangeDesignCadDetailList() != null) && (bean.getData().getChangeDesignCadDetailList().size() > 0))
          {
            LookImg1Activity.this.changeCadItems.clear();
            LookImg1Activity.this.changeCadItems.addAll(bean.getData().getChangeDesignCadDetailList());
            LookImg1Activity.this.changeAdapter.notifyDataSetChanged();
          }
          else
            LookImg1Activity.this.changeLayout.setVisibility(View.GONE);
        }
      }
    });
  }

  @Override
  public void initView()
  {
    super.initView();
    // Passes 0 for the right-hand icon. The listener set next receives every title-bar tap.
    this.titleBar.showTitleBar("查看设计资料", R.mipmap.back, 0);
    this.titleBar.setTitleBarListener(this);
    this.screenWidth = getWindowManager().getDefaultDisplay().getWidth();
    // Adapters are bound to the field lists while those lists are still empty, and they show data
    // once initData fills the lists and calls notifyDataSetChanged.
    this.gridAdapter = new LookImgAdapter(this, this.measureItems);
    this.gridView.setAdapter(this.gridAdapter);
    this.originalAdapter = new LookImgAdapter(this, this.originalCadItems);
    this.originalListView.setAdapter(this.originalAdapter);
    this.changeAdapter = new ImgFileAdapter(this, this.changeCadItems);
    this.changeListView.setAdapter(this.changeAdapter);
    this.imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).showImageOnLoading(R.mipmap.loading1).showImageForEmptyUri(R.mipmap.loading1).showImageOnFail(R.mipmap.loading1).build();
  }

  @Override
  public void onTitleBarListener(View view)
  {
    // Every title-bar tap leaves the screen; the tapped view is not checked.
    onBackPressed();
  }
}
