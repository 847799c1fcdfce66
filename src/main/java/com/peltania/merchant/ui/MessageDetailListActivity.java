/*
 * Shows a paged list of reminder messages of one type, marks a tapped message as read on the
 * server, and may then open an order detail screen. afterInject reads the title and reminder type
 * from the launching intent. initView builds the adapter over the shared messages list and sets up
 * refresh, get-more and item clicks, and initData posts a query for the current page. page, total
 * and messages are shared by the refresh and get-more handlers and by the request callbacks, so
 * each handler must set page before it calls initData.
 */
package com.peltania.merchant.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.adapter.MessageDetailAdapter;
import com.peltania.merchant.bean.MessageDetailListBean;
import com.peltania.merchant.bean.MessageSkipOrderDetailBean;
import com.peltania.merchant.bean.OrderPBean;
import com.peltania.merchant.bean.PageQuery;
import com.peltania.merchant.bean.UserRecord;
import com.peltania.merchant.custom.GetMoreListView;
import com.peltania.merchant.custom.TitleBarView;
import com.peltania.merchant.utils.ResultCallback;
import com.peltania.merchant.utils.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MessageDetailListActivity extends BaseActivity implements AdapterView.OnItemClickListener,TitleBarView.OnTitleBarListener{
  //标题栏
  TitleBarView titleBar;

  BaseApp app;

  PtrClassicFrameLayout refreshLayout;
  GetMoreListView listView;
  //消息数据源
  private List<MessageDetailListBean.DetailData.DetailMessage> messages = new ArrayList<>();
  private MessageDetailAdapter adapter;
  //当前页码
  private int page = 1;
  //每页条数
  private int pageSize = 10;
  //总条数
  private int total;

  // list标题
  private String title;

  //提醒类型
  private int reminderType;

  @Override public void afterInject() {
    super.afterInject();
    //标题
    title = getIntent().getStringExtra("title");
    //消息类型
    reminderType = getIntent().getIntExtra("reminderType",-1);
  }

  @Override public void initData() {
    super.initData();
    // Only the page named by page and pageSize is fetched. Refresh resets page to 1 before calling
    // here, and get-more raises it.
    PageQuery pageQuery = new PageQuery(app.token, reminderType, page, pageSize, 22);

    String pageContent = JSON.toJSONString(pageQuery);

    OkHttpUtils.postString().url("https://api.shop.example/reminder/list?sid=" + app.userType)
        .content(pageContent).build().execute(new ResultCallback() {
      // Every completion, success or failure, cancels the dialog and ends both the pull-to-refresh
      // and the get-more indicator, because either one may have started this request.
      @Override public void onResponse(String response) {
        loadingDialog.cancel();
        refreshLayout.refreshComplete();
        listView.getMoreComplete();
        super.onResponse(response);
      }

      @Override public void onFailure(Call call, Response response, Exception error) {
        loadingDialog.cancel();
        refreshLayout.refreshComplete();
        listView.getMoreComplete();
        // Takes back the get-more increment so the next scroll asks for the same page again. Page
        // 1 is never lowered.
        if (page > 1) {
          page--;
        }
        super.onFailure(call, response, error);
      }

      @Override public void onSuccess(String response) {
        MessageDetailListBean messageDetailListBean = JSONObject.parseObject(response,
            MessageDetailListBean.class);

        // Without data or rows the list keeps what it had but is still redrawn, so a list just
        // cleared by refresh shows as empty.
        if (messageDetailListBean.getData() == null) {
          adapter.notifyDataSetChanged();
          return;
        }

        // total is updated even when the rows turn out to be null.
        total = messageDetailListBean.getData().getTotal();
        if (messageDetailListBean.getData().getRows() == null) {
          adapter.notifyDataSetChanged();
          return;
        }

        // Rows are appended, not replaced. Refresh empties the list first, so pages pile up in the
        // order they arrive.
        messages.addAll(messageDetailListBean.getData().getRows());
        adapter.notifyDataSetChanged();
      }
    });
  }

  @Override public void initView() {
    super.initView();
    titleBar.showTitleBar(title, R.mipmap.back, 0);
    titleBar.setTitleBarListener(this);
    adapter = new MessageDetailAdapter(this, messages);
    adapter.setTitle(title);
    listView.setAdapter(adapter);
    // Refresh clears the list, redraws it, resets page to 1 and fetches from the start.
    refreshLayout.setPtrHandler(new PtrDefaultHandler() {
      @Override public void onRefreshBegin(PtrFrameLayout frame) {
        messages.clear();
        adapter.notifyDataSetChanged();
        page = 1;
        initData();
      }
    });

    listView.setOnGetMoreListener(new GetMoreListView.OnGetMoreListener() {
      @Override public void onGetMore() {
        // Example with total 25 and pageSize 10: at page 2, 20 < 25, so page 3 is fetched. At page
        // 3, 30 >= 25, so only the get-more state is ended.
        if ((page * pageSize) < total) {
          page++;
          initData();
        } else {
          listView.getMoreComplete();
        }
      }
    });

    listView.setOnItemClickListener(this);
    // The dialog is shown here, and the callbacks in initData cancel it.
    loadingDialog.show();
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
    // The icon is looked up now so that the callback can hide it on this row's view.
    final ImageView readIcon = (ImageView) view.findViewById(R.id.item_message_detail_read);
    // position is captured as final and is used again in onSuccess to index messages.
    String updateContent = JSON.toJSONString(
        new UserRecord(app.token, messages.get(position).getId(), 22));

    loadingDialog.show();

    //请求更改消息已读
    OkHttpUtils.postString().url("https://api.shop.example/reminder/update?sid=" + app.userType)
        .content(updateContent).build().execute(new ResultCallback() {
      @Override public void onResponse(String response) {
        loadingDialog.cancel();
        super.onResponse(response);
      }

      @Override public void onFailure(Call call, Response response, Exception error) {
        loadingDialog.cancel();
        super.onFailure(call, response, error);
      }

      @Override public void onSuccess(String response) {
        //标记已读
        readIcon.setVisibility(View.GONE);
        // Besides hiding the icon, the bean's flag is set to 1 and the adapter is told to redraw.
        messages.get(position).setFlag(1);
        adapter.notifyDataSetChanged();
        // The order jump is tried only after the read update succeeds.
        skipOrderDetail(messages.get(position).getOrderNo(), messages.get(position).getId());
      }
    });
  }

  @Override public void onTitleBarListener(View v) {
    onBackPressed();
  }

  /**
   * Posts the order number and message id, and if the reply allows a jump, starts the detail
   * screen that matches its parent module id. A null orderNo sends no request.
   */
  public void skipOrderDetail(final String orderNo, final int id) {
    if (orderNo != null) {
      //进入原订单详情
      String pContent = JSON.toJSONString(
          new OrderPBean(app.token, id, orderNo, 22));
      loadingDialog.show();
      //从消息列表进订单详情
      OkHttpUtils.postString()
          .url("https://api.shop.example/order/reminder/skip?sid=" + app.userType)
          .content(pContent).build().execute(new ResultCallback() {
        @Override public void onSuccess(String response) {

          MessageSkipOrderDetailBean messageSkipOrderDetailBean = JSONObject.parseObject(response,
              MessageSkipOrderDetailBean.class);

          // Goes on only when data, moduleId and parentModuleId are all present.
          if (messageSkipOrderDetailBean.getData() != null && messageSkipOrderDetailBean.getData()
              .getModuleId() != null && messageSkipOrderDetailBean.getData()
              .getParentModuleId() != null) {

            // show becomes true only for a non-empty moduleId that differs from the one fixed
            // value tested below.
            boolean show = false;

            if (!StringUtils.isEmptyString(messageSkipOrderDetailBean.getData().getModuleId())
                && !"120120110".equals(messageSkipOrderDetailBean.getData().getModuleId())) {
              show = true;
            }

            // If show is false, a null function list is accepted. If show is true, the list must
            // be non-null because it is walked below.
            if (messageSkipOrderDetailBean.getData().getFunctionIdList() != null || !show) {
              boolean editorFlag = false;

              // editorFlag turns true if any entry equals "120". When show is false it stays
              // false.
              if (show) {
                for (int i = 0;
                    i < messageSkipOrderDetailBean.getData().getFunctionIdList().size(); i++) {
                  if ("120".equals(messageSkipOrderDetailBean.getData().getFunctionIdList().get(i))) {
                    editorFlag = true;
                  }
                }
              }

              //是否可以跳转
              if (messageSkipOrderDetailBean.getData().getIsCanSkip()
                  == 1) {
                String superMId = messageSkipOrderDetailBean.getData().getParentModuleId();
                int go2DetailRole = -1;
                // Maps parentModuleId to a role number. Any value not listed leaves it at -1.
                switch (superMId) {
                  case "120120":
                    go2DetailRole = 0;
                    break;
                  case "120100":
                    go2DetailRole = 1;
                    break;
                  case "120110":
                    go2DetailRole = 2;
                    break;
                  case "140100":
                    go2DetailRole = 3;
                    break;
                  case "140110":
                    go2DetailRole = 4;
                    break;
                  case "120140":
                    go2DetailRole = 5;
                    break;
                  case "120130":
                    go2DetailRole = 6;
                    break;
                  default:
                    break;
                }

                Intent intent = null;
                // Roles 0, 1 and 6 open the first detail screen, 3 and 4 the third, and 2 and 5
                // the second, with 5 also passing orderStatus. Role -1 returns without navigating.
                switch (go2DetailRole) {
                  case 0:
                  case 1:
                  case 6:
                    intent = new Intent(app, OrderDetail1Activity_.class);
                    break;
                  case 2:
                    intent =
                        new Intent(app, OrderDetail2Activity_.class);
                    break;
                  case 3:
                  case 4:
                    intent =
                        new Intent(app, OrderDetail3Activity_.class);
                    break;
                  case 5:
                    intent =
                        new Intent(app, OrderDetail2Activity_.class);
                    intent.putExtra("orderStatus",
                        messageSkipOrderDetailBean.getData().getOrderStatus());
                    break;
                  default:
                    return;
                }

                // Every chosen screen gets the same order, module, editor and function extras.
                intent.putExtra("orderNo", messageSkipOrderDetailBean.getData().getOrderNo());
                intent.putExtra("moduleId", messageSkipOrderDetailBean.getData().getModuleId());
                intent.putExtra("superiorId",
                    messageSkipOrderDetailBean.getData().getParentModuleId());
                intent.putExtra("editorFlag", editorFlag);
                // When show was false the function list may be null, and it is passed on as it is.
                intent.putStringArrayListExtra("functionList",
                    (ArrayList<String>) messageSkipOrderDetailBean.getData().getFunctionIdList());
                MessageDetailListActivity.this.startActivity(intent);
              }
            }
          }
        }

        @Override public void onResponse(String response) {
          loadingDialog.cancel();
          super.onResponse(response);
        }

        @Override public void onFailure(Call call, Response response, Exception error) {
          loadingDialog.cancel();
          super.onFailure(call, response, error);
        }
      });
    }
  }
}
