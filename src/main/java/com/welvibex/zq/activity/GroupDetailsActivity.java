/*
 * Shows one group's or guild's details and lets the user join, chat, view members, edit, quit or
 * dissolve it. Each onResume sends a getGroupDetail request for the group_id extra, handled by a
 * GroupDetailCallback wrapping GroupMemberPresenter. showGroupDetail stores the loaded GroupDetail
 * in groupDetail, and onClick reads it to build the intents for the other screens. Quitting and
 * dissolving go through a GroupConfirmDialog whose type (1 to dissolve, 2 to quit) comes back
 * through onConfirm to presenter.handleQuit. The mode extra (1 for a guild) changes labels, the
 * quit wording and the chat type.
 */
package com.welvibex.zq.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvibex.zq.adapter.AvatarGridAdapter;
import com.welvibex.zq.adapter.UrlImageGridAdapter;
import com.welvibex.zq.api.ApiEnum;
import com.welvibex.zq.api.ApiFactory;
import com.welvibex.zq.api.ApiRequest;
import com.welvibex.zq.dto.GroupDetail;
import com.welvibex.zq.presenter.GroupDetailCallback;
import com.welvibex.zq.presenter.GroupMemberPresenter;
import com.welvibex.zq.util.FormatUtils;
import com.welvibex.zq.view.GroupDetailView;
import com.welvibex.zq.widget.GroupConfirmDialog;
import com.welvibex.zq.widget.MyHomeGridView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhongqian.zq.R;

/**
 * 显示选定群详细信息的界面
 */
public class GroupDetailsActivity extends BaseActivity implements GroupConfirmDialog.GroupConfirmCallback,
    GroupDetailView {

  /**
   * 群头像点击事件监听器
   */
  AdapterView.OnItemClickListener iconClickListener = new PhotoGroupClickListener(this);
  /**
   * 群成员点击事件监听器
   */
  AdapterView.OnItemClickListener membersClickListener = new PeerItemClickListener(this);
  /**
   * 群管理文字
   */
  private TextView manageText;
  /**
   * 群ID文字
   */
  private TextView groupIdText;
  /**
   * 群介绍文字
   */
  private TextView describeText;
  /**
   * Shows area1, or the investing_policy0 string when area1 is empty.
   */
  private TextView area1Text;

  /**
   * Updated only when area2 is non-empty; otherwise it keeps its earlier text.
   */
  private TextView area2Text;
  /**
   * 群人数文字
   */
  private TextView groupNumText;
  /**
   * 创建日期文字
   */
  private TextView createDateText;
  /**
   * 发送消息文字
   */
  private TextView sendMessageText;
  /**
   * 加入群文字
   */
  private TextView addGroupText;
  /**
   * 退出群文字
   */
  private TextView quitText ;
  /**
   * 发送消息布局
   */
  private LinearLayout sendLayout;
  /**
   * 加入群布局
   */
  private LinearLayout addLayout;
  /**
   * 查看群成员布局
   */
  private RelativeLayout membersLayout;
  /**
   * 群主头像
   */
  private ImageView ownerAvatar;
  /**
   * 群头像GridView控件
   */
  private MyHomeGridView iconGrid;
  /**
   * 群成员GridView
   */
  private MyHomeGridView membersGrid;
  /**
   * 群内成员 适配器
   */
  private AvatarGridAdapter membersAdapter;
  /**
   * 群头像 适配器
   */
  private UrlImageGridAdapter iconAdapter;
  /**
   * 用于表示群详情的Model层
   */
  GroupDetail groupDetail;
  /**
   * Created in onCreate with this view. It drives the loading dialog, the detail request and quit
   * handling.
   */
  GroupMemberPresenter presenter;
  /**
   * From the TYPE_FLAG extra, default 0; 1 switches labels and actions to their guild variants and
   * is forwarded to every screen this one opens.
   */
  private int mode;

  @Override
  protected void onCreate( Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_group_details);
    mode = getIntent().getIntExtra(GuildActivity.TYPE_FLAG, 0);
    if (mode == 1) {
      ((TextView)findViewById(R.id.idType)).setText(getString(R.string.guild_id));
      ((TextView)findViewById(R.id.describeType)).setText(getString(R.string.guild_introduce));
      ((TextView)findViewById(R.id.pointType)).setText(getString(R.string.guild_size));
      ((TextView)findViewById(R.id.membersType)).setText(getString(R.string.guild_member));
    }
    manageText = (TextView) findViewById(R.id.text_manage);
    groupIdText = (TextView) findViewById(R.id.text_group_id);
    describeText = (TextView) findViewById(R.id.text_group_describe);
    membersLayout = (RelativeLayout) findViewById(R.id.relative_group_members);
    area1Text = (TextView) findViewById(R.id.text_urban_area1);
    area2Text = (TextView) findViewById(R.id.text_urban_area2);
    groupNumText = (TextView) findViewById(R.id.text_group_num);
    createDateText = (TextView) findViewById(R.id.text_create_date);
    ownerAvatar = (ImageView) findViewById(R.id.image_harem_master);
    iconGrid = (MyHomeGridView) findViewById(R.id.grid_group_icon);
    membersGrid = (MyHomeGridView) findViewById(R.id.grid_members);
    sendMessageText = (TextView) findViewById(R.id.text_send_message);
    addGroupText = (TextView) findViewById(R.id.text_add_group);
    quitText = (TextView) findViewById(R.id.text_group_quit);
    addLayout = (LinearLayout) findViewById(R.id.linear_add_group);
    sendLayout = (LinearLayout) findViewById(R.id.linear_send_message);
    membersGrid.setColumnWidth(4);
    // 设置标题为群名
    ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("GROUP_NAME"));
    presenter = new GroupMemberPresenter(this);
    manageText.setOnClickListener(this);
    sendMessageText.setOnClickListener(this);
    addGroupText.setOnClickListener(this);
    quitText.setOnClickListener(this);
    membersLayout.setOnClickListener(this);
    findViewById(R.id.btn_back).setOnClickListener(this);
    ownerAvatar.setOnClickListener(this);
    iconGrid.setOnItemClickListener(iconClickListener);
    membersGrid.setOnItemClickListener(membersClickListener);
  }

  @Override
  protected void onResume() {
    // Reloading on every resume means the screen shows fresh data after returning from the edit,
    // join or member screens.
    super.onResume();
    // 加载群详情
    String groupId = getIntent().getStringExtra("group_id");
    presenter.view.showLoading();
    ApiRequest request = ApiFactory.request(ApiEnum.getGroupDetail, GroupDetail.class, presenter);
    request.put("groupId", groupId);
    request.execute(new GroupDetailCallback(presenter));
  }

  /**
   * groupDetail stays null until the first successful load. The click handlers below dereference
   * it; all but the owner avatar handler assume a load has completed.
   */
  @Override
  public final void showGroupDetail(GroupDetail result) {
    // A null result is ignored, so the previous display and groupDetail stay as they were.
    if (result != null) {
      groupDetail = result;
      // Members see the member-list arrow and the send-message row, with the member list enabled.
      // Non-members see the join row instead, and quitText visibility is not changed for them.
      if (result.isAlreadyMember()) {
        findViewById(R.id.image_members).setVisibility(View.VISIBLE);
        membersLayout.setEnabled(true);
        addLayout.setVisibility(View.GONE);
        sendLayout.setVisibility(View.VISIBLE);
        // An administrator's quit button becomes dissolve, but in guild mode it is hidden
        // entirely.
        if (result.isAdministrating()){// 群管理者则显示群管理按钮
          manageText.setVisibility(View.VISIBLE);
          quitText.setVisibility(View.VISIBLE);
          quitText.setText(getString(R.string.group_dissolution));
          if(mode == 1) {
            quitText.setVisibility(View.GONE);
          }
        } else {// 不是则隐藏群管理按钮
          manageText.setVisibility(View.GONE);
          quitText.setText(getString(R.string.quit_group));
          if(mode == 1) {
            quitText.setText(getString(R.string.quit_group_1));
          }
        }
      } else {
        findViewById(R.id.image_members).setVisibility(View.GONE);
        membersLayout.setEnabled(false);
        addLayout.setVisibility(View.VISIBLE);
        sendLayout.setVisibility(View.GONE);
      }
      // A new adapter is built on each load. An empty list hides the grid and both separators,
      // while a null list leaves them as they were.
      if (result.getDetail().getProfilePics() != null) {
        if (result.getDetail().getProfilePics().size()>0) {
          iconGrid.setVisibility(View.VISIBLE);
          iconAdapter = new UrlImageGridAdapter(this);
          iconAdapter.setUrls(result.getDetail().getProfilePics());
          iconGrid.setAdapter(iconAdapter);
          findViewById(R.id.view_group_icon_bottom1).setVisibility(View.VISIBLE);
          findViewById(R.id.view_group_icon_bottom2).setVisibility(View.VISIBLE);
        } else {
          iconGrid.setVisibility(View.GONE);
          findViewById(R.id.view_group_icon_bottom1).setVisibility(View.GONE);
          findViewById(R.id.view_group_icon_bottom2).setVisibility(View.GONE);
        }
      }
      ((TextView) findViewById(R.id.title)).setText(result.getDetail().getGroupName());
      if (!FormatUtils.isEmpty(result.getDetail().getGroupId())) {
        groupIdText.setText(result.getDetail().getGroupId());
      }
      if (!FormatUtils.isEmpty(result.getDetail().getGroupDescription())) {
        describeText.setText(result.getDetail().getGroupDescription());
      } else {
        describeText.setText(getString(R.string.group_tip3));
        if(mode == 1) {
          describeText.setText(getString(R.string.group_tip3_1));
        }
      }
      if (!FormatUtils.isEmpty(result.getDetail().getArea1())) {
        area1Text.setText(result.getDetail().getArea1());
      } else {
        area1Text.setText(getString(R.string.investing_policy0));
      }
      if (!FormatUtils.isEmpty(result.getDetail().getArea2())) {
        area2Text.setText(result.getDetail().getArea2());
      }
      if (!FormatUtils.isEmpty(result.getDetail().getCapacity())) {
        groupNumText.setText(result.getDetail().getCapacity());
      }
      if (!FormatUtils.isEmpty(result.getDetail().getCreatedDate())) {
        createDateText.setText(result.getDetail().getCreatedDate());
      }
      if (!FormatUtils.isEmpty(result.getOwner().getAvatar())) {
        // Loaded asynchronously by Universal Image Loader; when there is no avatar URL, the
        // default avatar drawable is used.
        ImageLoader.getInstance().displayImage(result.getOwner().getAvatar(), ownerAvatar);
      } else {
        ownerAvatar.setImageResource(R.drawable.avatar);
      }
      if (result.getShownMembers() != null) {
        membersAdapter = new AvatarGridAdapter(this, result.getShownMembers());
        membersGrid.setAdapter(membersAdapter);
      }
    }
  }

  @Override
  public final void showError(String result) {
    toastIfAny(result);
  }

  @Override
  public final void refreshDetail() {
    // refreshDetail disables the quit button and showEmpty enables it again.
    quitText.setEnabled(false);
  }

  @Override
  public final void showLoading() {
    showLoading(true);
  }

  @Override
  public final void hideLoading() {
    hideLoadingDialog();
  }

  @Override
  public final void showEmpty() {
    quitText.setEnabled(true);
  }

  @Override
  public final void showMemberCount() {
    // The screen is closed when the presenter calls showMemberCount.
    finish();
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.text_add_group:// 跳转入团验证界面
        startActivity(new Intent(this, AddGroupActivity.class)
            .putExtra("group_id", groupDetail.getDetail().getGroupId()).putExtra(GuildActivity.TYPE_FLAG, mode));
        break;
      case R.id.text_manage:// 跳转群信息管理编辑界面
        // The whole detail is passed as a Serializable, and the editor requires it under
        // GROUP_DETAILS.
        startActivity(new Intent(this, GroupDataEditorAvtivity.class)
            .putExtra("GROUP_DETAILS", groupDetail).putExtra(GuildActivity.TYPE_FLAG, mode));
        break;
      case R.id.relative_group_members:// 跳转查看群成员界面
        startActivity(new Intent(this, GroupMembersActivity.class)
            .putExtra("group_id", groupDetail.getDetail().getGroupId())
            .putExtra("already_member", groupDetail.isAlreadyMember()).putExtra(GuildActivity.TYPE_FLAG, mode));
      break;
      case R.id.image_harem_master:// 跳转群主个人页面
        // The owner avatar is clickable before any load, so a null groupDetail is skipped here.
        // The other cases assume a load has finished.
        if (groupDetail == null) {
          break;
        }
        startActivity(new Intent(this, OthersHomePageActivity.class)
        .putExtra("uuid", groupDetail.getOwner().getPeerId()));
        break;
      case R.id.text_send_message:// 跳转聊天界面
        Intent intent = new Intent(this, ChatActivity.class);
        intent.putExtra("chatId", groupDetail.getDetail().getGroupId());
        // Chat type 2 opens a guild chat; every other mode uses type 1.
        if (mode == 1) {
          intent.putExtra("chat_type", 2);
        }else{
          intent.putExtra("chat_type", 1);
        }

        intent.putExtra("chat_name", groupDetail.getDetail().getGroupName());
        startActivity(intent);
        break;
      case R.id.text_group_quit:// 退出群 or 解散群
        // Administrators get the dissolve prompt with type 1, and everyone else the quit prompt
        // with type 2, with the wording chosen by mode.
        if (groupDetail.isAdministrating()) {
          if(mode == 1) {
            new GroupConfirmDialog(GroupDetailsActivity.this, this, getString(R.string.guild_dissolution_tips), groupDetail.getDetail().getGroupId(), 1).show();
          } else{
            new GroupConfirmDialog(GroupDetailsActivity.this, this, getString(R.string.group_dissolution_tips), groupDetail.getDetail().getGroupId(), 1).show();
          }
        } else {
          if(mode == 1) {
            new GroupConfirmDialog(GroupDetailsActivity.this, this, getString(R.string.quit_guild_tips), groupDetail.getDetail().getGroupId(), 2).show();
          } else {
            new GroupConfirmDialog(GroupDetailsActivity.this, this, getString(R.string.quit_group_tips), groupDetail.getDetail().getGroupId(), 2).show();
          }
        }
        break;
      default:
        // Ids without a case here, including btn_back, are passed to BaseActivity.onClick.
        super.onClick(v);
        break;
    }
  }

  @Override
  public final void onConfirm(String result, int type) {
    // The dialog's type is passed on unchanged; types other than 1 and 2 do nothing.
    if (type == 1)
      presenter.handleQuit(result, 1);
    if (type == 2)
      presenter.handleQuit(result, 2);
  }

  @Override
  public final void onCancel() {
  }

}
