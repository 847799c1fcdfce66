/*
 * Shows a project limit table built from two serialized arguments. Dates across the top come from
 * RightStock and appear in a horizontal RecyclerView. Rows come from the LeftStock list in one
 * ListView, and the matching RightStock cells appear in a second ListView sized by the left row
 * count. The title and content horizontal scroll views are each given the other through
 * setScrollView. A loading dialog is shown at the start of initView and dismissed in
 * onActivityCreated.
 */
package com.peltania.merchant.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.adapter.LeftStockAdapter;
import com.peltania.merchant.adapter.RightStockAdapter;
import com.peltania.merchant.bean.LookProjectLimitBean;
import com.peltania.merchant.custom.MyHorizontalScrollView;
import com.peltania.merchant.utils.CommonUtils;
import com.peltania.merchant.utils.ListViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : 查看项目限量
 * </pre>
 */
public class LookProjectLimitFragment extends BaseFragment {
  /**
   * Made visible only when both rightStock and leftStock arrived in the arguments.
   */
  TextView lineView;
  BaseApp app;
  MyHorizontalScrollView titleScrollView;
  MyHorizontalScrollView contentScrollView;
  ListView leftListView;//左侧的listview
  ListView rightListView;//右侧的listview
  RecyclerView recyclerView;
  private DateAdapter dateAdapter;
  /**
   * Stays null unless RightStock carries a non-empty date list; DateAdapter then reports zero
   * items.
   */
  private List<String> dateList;//日期集合
  private LookProjectLimitBean.DataEntity.RightStock rightStock;
  private List<LookProjectLimitBean.DataEntity.LeftStock> leftStock;
  /**
   * Separate from the inherited loadingDialog; it is created and shown in initView and dismissed
   * in onActivityCreated.
   */
  private Dialog loadingDialog3;

  /**
   * <pre>
   *     desc   : 设置list
   * </pre>
   */
  private void setupLists() {
    // Each scroll view receives the other, linking the header row and the content area.
    titleScrollView.setScrollView(contentScrollView);
    contentScrollView.setScrollView(titleScrollView);
    // A null leftStock becomes an empty list, so the adapter always gets a list.
    LeftStockAdapter leftStockAdapter = new LeftStockAdapter(getContext(),
        leftStock == null ? new ArrayList<LookProjectLimitBean.DataEntity.LeftStock>() : leftStock);
    leftListView.setAdapter(leftStockAdapter);
    // Height is set from the list's children by ListViewUtils after the adapter is attached, so
    // the children exist when it measures.
    ListViewUtils.setListViewHeightBasedOnChildren(leftListView);

    // rightStock is passed as is and may be null; the row count is the left list's size, for
    // example 3 for three LeftStock entries, or 0 when leftStock is null.
    RightStockAdapter rightStockAdapter = new RightStockAdapter(getContext(), rightStock,
        leftStock == null ? 0 : leftStock.size());
    rightListView.setAdapter(rightStockAdapter);
    ListViewUtils.setListViewHeightBasedOnChildren(rightListView);
  }

  @Override public void initView() {
    super.initView();
    // The dialog is dismissed later in onActivityCreated.
    loadingDialog3 = CommonUtils.createLoadingDialog(getActivity());
    loadingDialog3.show();
    // Arguments must be present; the rightStock and leftStock keys may each be missing, leaving
    // that field null.
    Bundle arguments = getArguments();
    rightStock =
        (LookProjectLimitBean.DataEntity.RightStock) arguments.getSerializable("rightStock");
    leftStock = (List<LookProjectLimitBean.DataEntity.LeftStock>) arguments.getSerializable(
        "leftStock");
    if (rightStock != null) {
      // Both checks together mean an empty date list is treated like a missing one.
      if (rightStock.getDateList() != null && rightStock.getDateList().size() > 0) {
        dateList = rightStock.getDateList();
      }
    }
    if (rightStock != null && leftStock != null) {
      lineView.setVisibility(View.VISIBLE);
    }

    //初始化日集合
    dateAdapter = new DateAdapter();
    // Horizontal orientation lays out the dates in a single row.
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
    recyclerView.setLayoutManager(linearLayoutManager);
    recyclerView.setAdapter(dateAdapter);

    //初始化ListView
    setupLists();
  }

  /**
   * <pre>
   *     desc   : 日的适配器
   * </pre>
   */
  class DateAdapter extends RecyclerView.Adapter<DateAdapter.DateViewHolder> {

    @Override
    public DateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // Each date cell inflates item_home, and only its id_num TextView is kept in the holder.
      View view =
          LayoutInflater.from(getActivity()).inflate(R.layout.item_home, parent, false);
      DateViewHolder holder = new DateViewHolder(view);
      holder.dateText = (TextView) view.findViewById(R.id.id_num);
      return holder;
    }

    @Override
    public int getItemCount() {
      return dateList == null ? 0 : dateList.size();
    }

    @Override public void onBindViewHolder(DateViewHolder holder, int position) {
      // The position is below getItemCount, so dateList is non-null here.
      holder.dateText.setText(dateList.get(position));
    }

    public class DateViewHolder extends RecyclerView.ViewHolder {
      TextView dateText;

      public DateViewHolder(View itemView) {
        super(itemView);
      }
    }
  }

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Closes the dialog shown at the start of initView.
    loadingDialog3.dismiss();
  }
}
