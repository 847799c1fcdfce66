/*
 * Lets the user link an existing staff member to a department and a role, then posts that link to
 * the attendance server. On start, initView requests the unlinked staff list. Its response fills
 * the department picker; choosing a department builds the role picker from that department's
 * roles, and choosing a role builds the employee picker from that role's users. The pickers and
 * the parallel name and bean lists are fields shared by these nested callbacks, and each selection
 * writes organizeId, roleId or userId. onClick enforces the order department, role, name, and
 * submitAddPerson sends the three ids once every text view is filled.
 */
package com.peltania.merchant.attendance.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.OptionsPickerView;
import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.attendance.bean.AddPersonPBean;
import com.peltania.merchant.attendance.bean.AssociatedDepartmentRoleBean;
import com.peltania.merchant.attendance.bean.AttendanceUserInfoPBean;
import com.peltania.merchant.ui.BaseActivity;
import com.peltania.merchant.utils.ResultCallback;
import com.peltania.merchant.utils.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class AddPersonActivity extends BaseActivity {

	/**
	 * Assigned from the layout by the subclass's onViewChanged, so these stay null until a content
	 * view is set.
	 */
	ImageButton backButton;

	TextView titleView;

	TextView rightButton;

	TextView roleText;
	TextView departmentText;
	TextView nameText;

	@Override
	public void afterInject() {
		super.afterInject();
	}

	@Override
	public void initView() {
		super.initView();
		backButton.setBackgroundResource(R.mipmap.kq_img_back_gray);
		titleView.setText("添加员工");
		rightButton.setText("完成");
		// Starts the staff query on each view initialisation; the pickers stay null until its
		// response arrives.
		queryNoRelatedStaff();
	}

	/**
	 * Handles taps from the title bar and the three selection rows. The role and name rows need
	 * the previous text view to be non-empty, so selection must go department, then role, then
	 * name. Each picker is also null-checked, because it only exists after the earlier response or
	 * selection has built it.
	 */
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.titlebar_left:
				super.onBackPressed();
				break;
			case R.id.titlebar_right:
				submitAddPerson();
				break;
			case R.id.ll_associated_depart:
				if (departmentPicker != null) {
					departmentPicker.show();
				}
				break;
			case R.id.ll_associated_role:
				if (StringUtils.isEmptyString(departmentText.getText().toString())) {
					Toast.makeText(this, "请先选择部门", Toast.LENGTH_SHORT).show();
					break;
				}
				if (rolePicker != null) {
					rolePicker.show();
				}
				break;
			case R.id.ll_name:
				if (StringUtils.isEmptyString(roleText.getText().toString())) {
					Toast.makeText(this, "请先选择角色", Toast.LENGTH_SHORT).show();
					break;
				}
				if (namePicker != null) {
					namePicker.show();
				}
				break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * Assigned by the subclass before afterInject; its string fields are parsed as integer ids for
	 * both requests.
	 */
	BaseApp app;
	/**
	 * Ids captured from picker selections; each stays null until its picker is used, and userId is
	 * reset whenever a new role is chosen.
	 */
	private Integer organizeId;
	private Integer roleId;
	private Integer userId;

	private void submitAddPerson() {
		// All three fields empty gets its own prompt. Otherwise the first empty field, checked in
		// the order role, department, name, decides the message, so a chosen department with an
		// empty role reports the role.
		if (StringUtils.isEmptyString(roleText.getText().toString())
				&& StringUtils.isEmptyString(departmentText.getText().toString())
				&& StringUtils.isEmptyString(nameText.getText().toString())) {
			Toast.makeText(this, "请选择部门", Toast.LENGTH_SHORT).show();
		} else if (StringUtils.isEmptyString(roleText.getText().toString())) {
			Toast.makeText(this, "角色名称不能为空", Toast.LENGTH_SHORT).show();
		} else if (StringUtils.isEmptyString(departmentText.getText().toString())) {
			Toast.makeText(this, "部门名称不能为空", Toast.LENGTH_SHORT).show();
		} else if (StringUtils.isEmptyString(nameText.getText().toString())) {
			Toast.makeText(this, "名字不能为空", Toast.LENGTH_SHORT).show();
		} else {
			if (!StringUtils.isEmptyString(app.gardenName)) {
				Integer.parseInt(app.gardenName);
			}
			Integer districtId = null;
			if (!StringUtils.isEmptyString(app.districtName)) {
				// A non-numeric districtName makes parseInt throw NumberFormatException here,
				// before any request is sent.
				districtId = Integer.parseInt(app.districtName);
			}
			if (!StringUtils.isEmptyString(app.sessionKey)) {
				Integer.parseInt(app.sessionKey);
			}
			// The body carries a one-element user list holding the id picked in the employee
			// picker.
			List<Integer> userIds = new ArrayList<>();
			userIds.add(userId);
			// The first constructor argument is passed as null, and districtId is also null when
			// districtName is empty.
			AddPersonPBean addPersonPBean = new AddPersonPBean(null, districtId,
					organizeId, roleId, userIds);
			String params = JSON.toJSONString(addPersonPBean);
			OkHttpUtils
					.postString()
					.url("https://att.example/app/enterprise/relatedStaff?sid=" + app.userType)
					.content(params)
					.build()
					.execute(new ResultCallback() {
						@Override
						public void onSuccess(String string) {

						}

						@Override
						public void onResponse(String response) {
							try {
								JSONObject jsonObject = new JSONObject(response);
								int code = jsonObject.getInt("code");
								// The server marks success with either 200 or 10000; any other
								// code shows its codeText, and the screen stays open for another
								// try.
								if (200 != code && 10000 != code) {
									String message = jsonObject.getString("codeText");
									Toast.makeText(BaseApp.getInstance(), message, Toast.LENGTH_SHORT).show();
								} else {
									Toast.makeText(AddPersonActivity.this, "添加成功", Toast.LENGTH_SHORT).show();
									// On success the activity closes through the normal back path.
									AddPersonActivity.this.onBackPressed();
								}
							} catch (JSONException e) {
								// A body that is not JSON, or that lacks the code or codeText key,
								// is only logged, and the user sees no message.
								e.printStackTrace();
							}
						}

						@Override
						public void onFailure(Call call, Response response, Exception e) {
							super.onFailure(call, response, e);
						}
					});
		}
	}

	/**
	 * Each picker is rebuilt from scratch by the selection above it, so the role and employee
	 * pickers are replaced whenever the department or role changes.
	 */
	private OptionsPickerView rolePicker, namePicker, departmentPicker;
	/**
	 * Name lists and bean lists are parallel: index i in roleNames is the name of roles.get(i),
	 * and a picker index is used to read both.
	 */
	private ArrayList<String> roleNames = new ArrayList<>();
	List<AssociatedDepartmentRoleBean.Data.EnterpriseOrganize.EnterpriseRole> roles = new ArrayList<>();
	private ArrayList<String> userNames = new ArrayList<>();
	List<AssociatedDepartmentRoleBean.Data.EnterpriseOrganize.EnterpriseRole.EnterpriseUserInfo> users = new ArrayList<>();
	private ArrayList<String> departmentNames = new ArrayList<>();
	List<AssociatedDepartmentRoleBean.Data.EnterpriseOrganize> departments = new ArrayList<>();

	/**
	 * Fetches the departments, their roles and each role's staff in one response, then wires the
	 * cascading pickers from it. The ids come from app fields: sessionKey becomes gardenId,
	 * gardenName becomes shopId and districtName becomes districtId, each left null when its
	 * string is empty.
	 */
	public void queryNoRelatedStaff() {
		Integer gardenId = null;
		if (!StringUtils.isEmptyString(app.sessionKey)) {
			gardenId = Integer.parseInt(app.sessionKey);
		}
		Integer districtId = null;
		if (!StringUtils.isEmptyString(app.districtName)) {
			districtId = Integer.parseInt(app.districtName);
		}
		Integer shopId = null;
		if (!StringUtils.isEmptyString(app.gardenName)) {
			shopId = Integer.parseInt(app.gardenName);
		}
		AttendanceUserInfoPBean attendanceUserInfoPBean = new AttendanceUserInfoPBean(gardenId, shopId, districtId);
		String params = JSON.toJSONString(attendanceUserInfoPBean);
		OkHttpUtils
				.postString()
				.url("https://att.example/app/enterprise/queryNoRelatedStaff")
				.content(params)
				.build()
				.execute(new ResultCallback() {
					@Override
					public void onSuccess(String string) {

					}

					@Override
					public void onResponse(String response) {
						// fastjson maps the body onto AssociatedDepartmentRoleBean; each level is
						// null-checked, and no picker is built if data is missing.
						AssociatedDepartmentRoleBean departmentRoleBean = com.alibaba.fastjson.JSONObject.parseObject(response,
								AssociatedDepartmentRoleBean.class);
						if (departmentRoleBean != null) {
							if (departmentRoleBean.getData() != null) {
								// departments is replaced only when the new list is non-empty, so
								// an empty reply keeps whatever departments were loaded before.
								if (departmentRoleBean.getData().getEnterpriseOrganizeList() != null && departmentRoleBean.getData().getEnterpriseOrganizeList().size() > 0) {
									departments.clear();
									departments.addAll(departmentRoleBean.getData().getEnterpriseOrganizeList());
								}

								departmentNames.clear();
								// The department picker is recreated on every response, which
								// drops the picker and listener built for an older list.
								departmentPicker = new OptionsPickerView(AddPersonActivity.this);
								if (departments != null) {
									for (int i = 0; i < departments.size(); i++) {
										departmentNames.add(departments.get(i).getOrganizeName());
									}
									departmentPicker.setPicker(departmentNames);
									departmentPicker.setTitle("部门");
									departmentPicker.setCyclic(false);
									departmentPicker.setCancelable(true);
									departmentPicker.setOnOptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
										@Override
										public void onOptionsSelect(int options1, int option2, int options3) {
											// options1 indexes departmentNames and departments
											// together. With departments [A, B], choosing the
											// second row sets organizeId to B's id and loads B's
											// roles. An empty list just closes the picker.
											if (departmentNames.size() > 0) {
												//设置选中的部门
												departmentText.setText(departmentNames.get(options1));
												//清空选中的角色
												roleText.setText("");
												//获取选中部门的角色列表
												organizeId = departments.get(options1).getId();
												// The old roles are cleared even when the new
												// department has none, which leaves the new role
												// picker empty.
												roles.clear();
												if (departments.get(options1).getEnterpriseRoleList() != null && departments.get(options1).getEnterpriseRoleList().size() > 0) {
													roles.addAll(departments.get(options1).getEnterpriseRoleList());
												}

												roleNames.clear();
												rolePicker = new OptionsPickerView(AddPersonActivity.this);
												if (roles != null) {
													for (int j = 0; j < roles.size(); j++) {
														roleNames.add(roles.get(j).getRoleName());
													}
													rolePicker.setPicker(roleNames);
													rolePicker.setTitle("角色");
													rolePicker.setCyclic(false);
													rolePicker.setCancelable(true);
													rolePicker.setOnOptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
														@Override
														public void onOptionsSelect(int options1, int option2, int options3) {
															// Choosing a role clears the shown name and userId,
															// so an employee picked under another role cannot be
															// submitted.
															if (roleNames.size() > 0) {
																//设置选中的角色
																roleText.setText(roleNames.get(options1));
																nameText.setText("");
																userId = null;
																//获取选中的选中的角色下的员工列表
																roleId = roles.get(options1).getId();
																users.clear();
																if (roles.get(options1).getUserBaseInfoList() != null && roles.get(options1).getUserBaseInfoList().size() > 0) {
																	users.addAll(roles.get(options1).getUserBaseInfoList());
																}

																userNames.clear();
																namePicker = new OptionsPickerView(AddPersonActivity.this);
																if (users != null) {
																	for (int k = 0; k < users.size(); k++) {
																		userNames.add(users.get(k).getUserName());
																	}
																	namePicker.setPicker(userNames);
																	namePicker.setTitle("员工");
																	namePicker.setCyclic(false);
																	namePicker.setCancelable(true);
																	namePicker.setOnOptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
																		@Override
																		public void onOptionsSelect(int options1, int option2, int options3) {
																			// Only this step sets userId, and the same index
																			// picks both the displayed name and the id.
																			if (userNames.size() > 0) {
																				nameText.setText(userNames.get(options1));
																				userId = users.get(options1).getUserId();
																			} else {
																				namePicker.dismiss();
																			}
																		}
																	});
																}
															} else {
																rolePicker.dismiss();
															}
														}
													});
												}
											} else {
												departmentPicker.dismiss();
											}
										}
									});
								}
							}
						}
					}

					@Override
					public void onFailure(Call call, Response response, Exception e) {
						// Failure handling is left to ResultCallback's own onFailure.
						super.onFailure(call, response, e);
					}
				});
	}
}
