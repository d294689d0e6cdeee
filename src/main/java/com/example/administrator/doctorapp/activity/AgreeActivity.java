/*
 * Screen where a doctor picks drugs for an appointment and passes them to FillAgreeActivity. On
 * create it reads the appointment and order ids from the intent, clears the "drug" preference
 * flags, and posts separate requests: one for the patient header and one for the drug categories.
 * When the categories arrive, a third request loads the first category's drugs into the right
 * drawer. Tapping a drug flips its per-name flag and adds it to, or removes it from, the front of
 * saveClickCList; saveList is then rebuilt as a copy and shown in a two-column grid where counts
 * can be edited and rows deleted. Typing in the search box shows matches in a drop-down, and
 * picking one switches the drawer to that drug's category.
 */
package com.example.administrator.doctorapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.doctorapp.R;
import com.example.administrator.doctorapp.adapter.AgreeContentAdapter;
import com.example.administrator.doctorapp.adapter.DrawerLeftAdapter;
import com.example.administrator.doctorapp.adapter.DrawerRightAdapter;
import com.example.administrator.doctorapp.adapter.DrugSearchAdapter;
import com.example.administrator.doctorapp.entry.AgreeDrawLeftBean;
import com.example.administrator.doctorapp.entry.AgreeDrawRightBean;
import com.example.administrator.doctorapp.entry.AgreeInfosBean;
import com.example.administrator.doctorapp.entry.DrugBean;
import com.example.administrator.doctorapp.entry.FillResultBean;
import com.example.administrator.doctorapp.internet.OkHttps;
import com.example.administrator.doctorapp.utils.AppUtils;
import com.example.administrator.doctorapp.utils.ImageUtils;
import com.example.administrator.doctorapp.utils.SPUtils;
import com.example.administrator.doctorapp.utils.T;
import com.example.administrator.doctorapp.utils.UserManager;
import com.example.administrator.doctorapp.widget.CustomPopWindow;
import com.example.administrator.doctorapp.widget.SloppingScrollView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own listener for both drawer adapters, the chosen-drug grid, the search box and the
 * search results, so all user events land in methods of this class.
 */
public class AgreeActivity extends TitleBarActivity implements
		DrawerLeftAdapter.OnDrawerLeftItemClickListner,
		DrawerRightAdapter.OnSearchDrawerItemOnclickListner,
		AgreeContentAdapter.OnAgreeContentItemClickListner,
		TextWatcher,
		DrugSearchAdapter.OnItemDrugSearchClickListner {
	/**
	 * Request code for FillAgreeActivity; onActivityResult acts only when both this code and
	 * RESPONSECODE match.
	 */
	private static final int REQUESTCODE = 33;
	/**
	 * Result code checked on return from FillAgreeActivity and then passed to this screen's own
	 * caller through setResult before finishing.
	 */
	public static final int RESPONSECODE = 34;

	@BindView(R.id.agree_content_drawerlayout)
	DrawerLayout drawerLayout;
	@BindView(R.id.agree_content_scrollview)
	SloppingScrollView sloppingScrollView;

	@BindView(R.id.agree_content_image)
	ImageView userImage;//头像
	@BindView(R.id.agree_content_name)
	TextView userName;//姓名
	@BindView(R.id.agree_content_sex)
	TextView userSex;//性别
	@BindView(R.id.agree_content_age)
	TextView userAge;//年龄

	@BindView(R.id.agree_content_rela)
	RelativeLayout contentRela;
	@BindView(R.id.agree_content_content)
	TextView userContent;//患者的病情描述

	@BindView(R.id.agree_drawerstate_search)
	RelativeLayout editRelative;
	@BindView(R.id.agree_drawerstate_edit)
	EditText editText;//搜索输入框

	@BindView(R.id.agree_drawerstate_view)
	View drawerView;        //抽屉状态栏
	@BindView(R.id.agree_drawerstate_leftrecycleview)
	RecyclerView drawerLeftRecyclerView;        //抽屉的一级目录
	private DrawerLeftAdapter drawerLeftAdapter;

	@BindView(R.id.agree_drawerstate_rightrecycleview)
	RecyclerView drawerRightRecyclerView;        //抽屉的二级目录
	private DrawerRightAdapter drawerRightAdapter;

	@BindView(R.id.agree_content_recycleview)
	RecyclerView contentRecyclerView;
	private AgreeContentAdapter agreeContentAdapter;

	/**
	 * Appointment id from the intent, sent as appointment_id to the detail request and to
	 * FillAgreeActivity.
	 */
	private String cure_token;
	/**
	 * Optional order id, forwarded only when it is non-empty.
	 */
	private String order_id;
	/**
	 * Drugs shown in the content grid and sent on Next. The adapter holds this same list object,
	 * so it is cleared and refilled in place, never reassigned.
	 */
	private ArrayList<FillResultBean> saveList = new ArrayList<>();
	/**
	 * Master list of chosen drugs, newest first. saveList is rebuilt from it, and entries are
	 * matched to the "drug" preference flags by drug name.
	 */
	private ArrayList<FillResultBean> saveClickCList = new ArrayList<>();        //控制点击的历史集合
	private List<FillResultBean> intorList = new ArrayList<>();

	/**
	 * Categories from the last category response. onProClick matches a search result's cate_id
	 * against these ids; the list stays empty until that response arrives.
	 */
	private List<AgreeDrawLeftBean.DataEntity.RowsEntity> leftData = new ArrayList<>();

	private List<List<String>> rightTotleList = new ArrayList<>();


	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_agree);
		setTitle("填写用药建议");

		cure_token = getIntent().getStringExtra("cure_token");
		order_id = getIntent().getStringExtra("order_id");

		// Starts every name flag at false; onItemClick reads these flags to decide whether a tap
		// adds or removes a drug.
		SPUtils.clear(this, "drug");//进入页面先清除药品选中记录

		init();
	}

	private void init() {
		initStateHeigt();
		initData();

		// Every edit with non-blank text sends a search request through onTextChanged.
		editText.addTextChangedListener(this);//监听搜索框内容

	}

	/**
	 * 初始化所有数据
	 */
	private void initData() {
		// The requests are asynchronous and independent of each other; only the right-drawer load
		// waits, because it needs a category id from the category response.
		initInfoData();

		initDrawerLeftData();

		initDrawerRightView();

		initContentView();
	}

	/**
	 * 初始化顶部信息布局
	 */
	private void initInfoData() {
		Map<String, String> map = new HashMap<>();
		// The detail lookup sends cure_token as appointment_id. The token is added only when a
		// user is logged in, as in every request here.
		map.put("opt", "Doctor/MyAppointmentDetail");
		map.put("appointment_id", cure_token);
		if (UserManager.getUser()!=null){
			map.put("token", UserManager.getUser().token);
		}
		new OkHttps().post(map, new OkHttps.OnNetCallBack() {
			@Override
			public void succeed(String response) {
				// All failure callbacks are empty, so on any error the header keeps its layout
				// defaults.
				AgreeInfosBean agreeInfoBean = new Gson().fromJson(response, AgreeInfosBean.class);

				if (agreeInfoBean.getData() != null) {
					initView(agreeInfoBean.getData());
				}
			}

			@Override
			public void failed() {
			}

			@Override
			public void gologin() {
			}

			@Override
			public void error() {

			}
		});
	}

	/**
	 * 初始化顶部信息布局
	 */
	private void initView(AgreeInfosBean.DataBean data) {
		//拼接服务器地址和头像路径
		String user_icon = data.getUser_icon();
		// Removes the first character of the icon path when the path is longer than one character;
		// for example "/a.png" becomes "a.png". Shorter paths are used unchanged; a null path
		// (no avatar) loads nothing, so default1 shows.
		if (user_icon != null && user_icon.length()>1){
			user_icon = user_icon.substring(1,user_icon.length());
		}
		String url = user_icon == null ? null : "http://203.0.113.10" + user_icon;
		// default1 is passed both as the placeholder and as the error image.
		ImageUtils.glideLoader(this, url, R.mipmap.default1, R.mipmap.default1, userImage, 1, 1);

		userName.setText(data.getUser_nickname() == null ? "" : data.getUser_nickname());
		// Only the string "1" shows male; any other value, including null, shows female.
		userSex.setText("1".equals(data.getUser_sex()) ? "男" : "女");
		userAge.setText(data.getUser_age() == null ? "" : data.getUser_age());

		//判断病情描述隐藏布局
		if (data.getIllness_desc() == null) {
			// The whole description block is hidden only on null; an empty string still shows the
			// block with no text.
			contentRela.setVisibility(View.GONE);
		} else {
			userContent.setText(data.getIllness_desc() == null ? "" : data.getIllness_desc());
		}

	}

	private void initContentView() {
		// The adapter receives saveList itself, which is why onItemClick can refresh it with
		// notifyDataSetChanged alone.
		agreeContentAdapter = new AgreeContentAdapter(this, saveList);
		agreeContentAdapter.setOnDrawerLeftClickListner(this);
		GridLayoutManager manager = new GridLayoutManager(this, 2);
		contentRecyclerView.setLayoutManager(manager);
		contentRecyclerView.setAdapter(agreeContentAdapter);

	}

	private void initDrawerRightView() {

	}

	private void initDrawerLeftData() {
		Map<String, String> map = new HashMap<>();
		map.put("opt", "Doctor/CategoryList");
		if (UserManager.getUser()!=null){
			map.put("token", UserManager.getUser().token);
		}
		new OkHttps().post(map, new OkHttps.OnNetCallBack() {
			@Override
			public void succeed(String response) {
				AgreeDrawLeftBean agreeDrawLeftBean = new Gson().fromJson(response, AgreeDrawLeftBean.class);
				// An empty or missing category list leaves leftData and the drawer untouched, and
				// then no drug list is ever requested.
				if (agreeDrawLeftBean.data != null && agreeDrawLeftBean.data.rows != null && agreeDrawLeftBean.data.rows.size() > 0) {
					// Replaces the list reference; onProClick reads the new list.
					leftData = agreeDrawLeftBean.data.rows;
					initLeftView(agreeDrawLeftBean.data.rows);
				}
			}

			@Override
			public void failed() {

			}

			@Override
			public void gologin() {
			}

			@Override
			public void error() {

			}
		});
	}

	private void initLeftView(List<AgreeDrawLeftBean.DataEntity.RowsEntity> rows) {
		drawerLeftAdapter = new DrawerLeftAdapter(this, rows);
		drawerLeftAdapter.setOnDrawerLeftClickListner(this);
		LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
		drawerLeftRecyclerView.setLayoutManager(manager);
		drawerLeftRecyclerView.setAdapter(drawerLeftAdapter);

		// Loads the first category by default. The caller's size check guarantees that rows is not
		// empty here.
		String id = rows.get(0).id;

		initRightData(id);
	}

	private void initRightData(String id) {
		Map<String, String> map = new HashMap<>();
		map.put("opt", "Doctor/DrugList");
		if (UserManager.getUser()!=null){
			map.put("token", UserManager.getUser().token);
		}
		map.put("cate_id", id);
		new OkHttps().post(map, new OkHttps.OnNetCallBack() {
			@Override
			public void succeed(String response) {
				AgreeDrawRightBean agreeDrawRightBean = new Gson().fromJson(response, AgreeDrawRightBean.class);
				// Unlike the category response, an empty rows list still rebuilds the grid, which
				// clears the previous category's drugs.
				if (agreeDrawRightBean.data != null && agreeDrawRightBean.data.rows != null) {
					initRightView(agreeDrawRightBean.data.rows);
				}
			}

			@Override
			public void failed() {

			}

			@Override
			public void gologin() {
			}

			@Override
			public void error() {

			}
		});
	}

	private void initRightView(List<AgreeDrawRightBean.DataEntity.RowsEntity> rows) {
		// Every response builds a new adapter, so the drug grid is replaced rather than updated,
		// and the field always points to the latest one.
		drawerRightAdapter = new DrawerRightAdapter(this);
		drawerRightAdapter.setData(rows);
		drawerRightAdapter.setOnItemClickListner(this);
		GridLayoutManager grid = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
		drawerRightRecyclerView.setLayoutManager(grid);
		drawerRightRecyclerView.setAdapter(drawerRightAdapter);
	}

	private void initStateHeigt() {
		// Sizes drawerView to the status bar height at full width.
		int height = AppUtils.getStatusHeight(this);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
		drawerView.setLayoutParams(params);
	}


	@OnClick(R.id.imageViewBack)
	public void back(View view) {
		finish();
	}

	@Override
	public void onDrawerLeftItemClick(int item, String id) {
		//刷新二级目录
		initRightData(id);
		drawerRightAdapter.notifyDataSetChanged();

		drawerLeftAdapter.setIndex(item);
		drawerLeftAdapter.notifyDataSetChanged();
	}

	/**
	 * 二级布局的item点击确保保存点击的给值
	 *
	 * @param drugname 名字
	 * @param drugid   id
	 * @param unit     单位
	 */
	@Override
	public void onItemClick(String drugname, String drugid, String unit) {

		// Index of the tapped drug in saveClickCList. It stays -1 when no entry has that name, and
		// the removal is then skipped.
		int listitem = -1;//定义当前点击的item
		// The stored flag, not membership in the list, decides whether the tap adds or removes the
		// drug.
		boolean drug = SPUtils.getBoolean(AgreeActivity.this, "drug", drugname, false);
		if (drug) {
			// The loop does not break, so with duplicate names the last match is the one removed.
			for (int i = 0; i < saveClickCList.size(); i++) {
				if (drugname.equals(saveClickCList.get(i).getName())) {
					listitem = i;
				}
			}
			if (listitem > -1) {
				//把点击集合中的该item移除
				saveClickCList.remove(listitem);
			}

			//删除该药品控制
			SPUtils.saveBoolean(AgreeActivity.this, "drug", drugname, false);
		} else {
			// A new drug starts with a quantity of 10 and goes in at index 0, so the newest pick
			// is shown first.
			FillResultBean f = new FillResultBean();
			f.setName(drugname);
			f.setId(drugid);
			f.setNum(10);
			f.setUnit(unit);
			saveClickCList.add(0, f);

			SPUtils.saveBoolean(AgreeActivity.this, "drug", drugname, true);
		}

		// Redraws the drug grid after a flag changes.
		drawerRightAdapter.notifyDataSetChanged();

		//保存集合赋值给上面显示页面
		saveList.clear();
		// Copies the master order; for example, tapping A and then B gives [B, A] in both lists.
		saveList.addAll(saveClickCList);
		agreeContentAdapter.notifyDataSetChanged();

		// The right drawer closes after every tap, so each opening of the drawer picks or drops
		// one drug.
		drawerLayout.closeDrawer(GravityCompat.END);
	}

	@OnClick(R.id.agree_content_next)
	public void next(View view) {
		// With nothing chosen, Next only shows a toast.
		if (saveList != null && saveList.size() > 0) {
			// The two branches differ only in whether the order_id extra is added.
			if (!TextUtils.isEmpty(order_id))
				startActivityForResult(new Intent(this, FillAgreeActivity.class)
						.putParcelableArrayListExtra("list", saveList)
						.putExtra("appointment_id", cure_token)
						.putExtra("order_id", order_id), REQUESTCODE);
			else
				startActivityForResult(new Intent(this, FillAgreeActivity.class)
						.putParcelableArrayListExtra("list", saveList)
						.putExtra("appointment_id", cure_token), REQUESTCODE);

		} else {
			T.toast(this, "请选择药名!");
		}
	}


	@OnClick(R.id.agree_drawerstate_ok)
	public void ok(View view) {

	}

	@OnClick(R.id.agree_drawerstate_agin)
	public void agin(View view) {
	}


	/**
	 * num must be a decimal integer string; anything else makes Integer.valueOf throw before any
	 * list changes. The edited count goes into a new bean with the other fields copied, and that
	 * bean replaces the old entry at the same position in both lists.
	 */
	@Override
	public void onAgreeContentItemEditClick(int item, String num) {
		FillResultBean fillResultBean = new FillResultBean();
		fillResultBean.setNum(Integer.valueOf(num));
		fillResultBean.setName(saveList.get(item).getName());
		fillResultBean.setId(saveList.get(item).getId());
		fillResultBean.setUnit(saveList.get(item).getUnit());

		// Removing and then inserting at the same index keeps the row order.
		saveList.remove(item);
		saveList.add(item, fillResultBean);

		int edititem = -1;//定义当前编辑的item
		for (int i = 0; i < saveClickCList.size(); i++) {
			// The two lists are matched by drug name, not by position. saveList already holds the
			// new bean here, but its name is unchanged.
			if (saveList.get(item).getName().equals(saveClickCList.get(i).getName())) {
				edititem = i;
			}
		}

		saveClickCList.remove(edititem);
		saveClickCList.add(edititem, fillResultBean);
	}

	@Override
	public void onAgreeContentItemDeleteClick(int item, String name) {
		// Clearing the flag makes the next tap on this drug in the drawer add it again.
		SPUtils.saveBoolean(this, "drug", name, false);        //主布局删除药品

		int edititem = -1;//定义当前删除的item
		for (int i = 0; i < saveClickCList.size(); i++) {
			// The index is found through saveList.get(item) before saveList.remove(item) below;
			// swapping these steps would compare against the wrong row.
			if (saveList.get(item).getName().equals(saveClickCList.get(i).getName())) {
				edititem = i;
			}
		}
		saveClickCList.remove(edititem);//删除点击集合
		saveList.remove(item);
		// The row highlighted by a long press no longer exists, so the highlight is reset.
		agreeContentAdapter.setCheckIndex(-1);//清除当前的长按选中高亮

		drawerRightAdapter.notifyDataSetChanged();

		agreeContentAdapter.notifyDataSetChanged();
	}


	@Override
	public void onAgreeContentItemClick(int position) {
		// A short tap clears any highlight, and a long tap (below) highlights the pressed row.
		agreeContentAdapter.setCheckIndex(-1);
		agreeContentAdapter.notifyDataSetChanged();
	}

	@Override
	public void onAgreeContentItemLongClick(int position) {
		agreeContentAdapter.setCheckIndex(position);
		agreeContentAdapter.notifyDataSetChanged();
	}


	@OnClick(R.id.agree_drawerstate_search)
	public void search(View view) {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		//退出当前页面清除一次
		SPUtils.clear(this, "drug");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a return from FillAgreeActivity with RESPONSECODE closes this screen; backing out
		// of it leaves this screen open.
		if (requestCode == REQUESTCODE && resultCode == RESPONSECODE) {
			setResult(RESPONSECODE);
			finish();
		}
	}

	/**
	 * 监听返回键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A repeat count of 0 means a held key acts only once.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {


			//如果抽屉开启，点击返回键抽屉关闭
			if (drawerLayout.isDrawerVisible(GravityCompat.END)) {
				// Back first closes an open drawer; otherwise it finishes, and true is returned in
				// both cases, so super never handles back.
				drawerLayout.closeDrawer(GravityCompat.END);
			} else {
				finish();
			}
			return true;
		} else {

			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Trimmed text means that whitespace-only input or a cleared box sends no request.
		String keyword = s.toString().trim();
		if (!TextUtils.isEmpty(keyword)) {
			// Each change sends its own request, and each response with results builds its own
			// popup in place of the one before.
			findDrug(keyword);
		}

	}

	private void findDrug(String keyword) {
		Map<String, String> map = new HashMap<>();
		map.put("opt", "Doctor/SearchDrug");
		if (UserManager.getUser()!=null){
			map.put("token", UserManager.getUser().token);
		}
		map.put("keyword", keyword);
		new OkHttps().post(map, new OkHttps.OnNetCallBack() {
			@Override
			public void succeed(String response) {
				DrugBean drugBean = new Gson().fromJson(response, DrugBean.class);

				// No results means no popup is shown.
				if (drugBean.getData() != null && drugBean.getData().getRows() != null && drugBean.getData().getRows().size() > 0) {
					initDrugView(drugBean.getData().getRows());
				}
			}

			@Override
			public void failed() {
			}

			@Override
			public void gologin() {
			}

			@Override
			public void error() {

			}
		});
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	private void initDrugView(List<DrugBean.DataBean.RowsBean> rows) {
		if (mListPopWindow != null) mListPopWindow.dissmiss();//收起上一次搜索的列表
		View contentView = LayoutInflater.from(this).inflate(R.layout.pop_list, null);
		handleListView(contentView, rows);

		// Popup width matches the search box. Height is 90 per row up to five rows (for example, 3
		// rows gives 270), then 540, 670, 720 and 800 for 6, 7, 8 and 9 or more rows. The popup is
		// anchored under editRelative.
		int width = editText.getWidth();//当前搜索框的宽度

		//处理popWindow 显示内容
		mListPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
				.setView(contentView)
				.size(width, rows.size() >= 9 ? 800 :
						rows.size() >= 8 ? 720 :
								rows.size() >= 7 ? 670 :
										rows.size() >= 6 ? 540 :
												rows.size() >= 5 ? 450 :
														rows.size() >= 4 ? 360 :
																rows.size() >= 3 ? 270 :
																		rows.size() >= 2 ? 180 : 90)//显示大小
				.create()
				.showAsDropDown(editRelative, 0, 0);
	}


	/**
	 * Holds the most recently built popup, which onProClick and the next search's popup dismiss;
	 * it is null until the first search returns results.
	 */
	private CustomPopWindow mListPopWindow;//显示药名的挂件

	/**
	 * Builds the result list inside the popup; taps on a result come back to onProClick.
	 */
	private void handleListView(View contentView, List<DrugBean.DataBean.RowsBean> list) {
		RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerView);

		LinearLayoutManager manager = new LinearLayoutManager(this);
		manager.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(manager);

		DrugSearchAdapter adapter = new DrugSearchAdapter(this, list);
		adapter.setOnItemChoiceSiteClickListner(this);
		recyclerView.setAdapter(adapter);
		adapter.notifyDataSetChanged();


	}
	/**
	 * Finds the picked drug's category by comparing cate_id with leftData ids. If nothing matches,
	 * for example because the categories have not loaded yet, nothing happens and the search box
	 * keeps its text.
	 */
	@Override
	public void onProClick(DrugBean.DataBean.RowsBean rowsBean){
		//点击搜索出来的item布局
		for (int i = 0; i < leftData.size(); i++) {
			if (rowsBean.getCate_id().equals(leftData.get(i).id)) {

				// Setting null text calls onTextChanged with empty text, which sends no new
				// search.
				editText.setText(null);//清除搜索框数据
				mListPopWindow.dissmiss();//隐藏掉显示列表

				//设置当前弹出抽屉的一级列表选中item
				drawerLeftAdapter.setIndex(i);
				drawerLeftAdapter.notifyDataSetChanged();

				//设置当前弹出抽屉的二级列表
				initRightData(rowsBean.getCate_id());
				drawerRightAdapter.notifyDataSetChanged();

				break;
			}
		}
	}

}
