/*
 * Two-page picker for choosing contacts to invite into the group whose id arrives as the
 * "group_id" extra. Each ViewPager page is its own inflated item_select_contact layout with a
 * search box and a pull-to-refresh list. The first page's search text drives searchFollowings and
 * the second's drives searchFollowers, and the presenter's results come back through
 * appendContacts and appendFollowers. Check boxes mark choices on the DTOs, and
 * onCheckedCountChanged redraws the other page and the confirm count. Tapping confirm collects the
 * chosen peer ids from both presenter lists and sends a single invite request.
 */
package com.welvibex.zq.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.welvibex.zq.api.ApiEnum;
import com.welvibex.zq.api.ApiFactory;
import com.welvibex.zq.api.ApiRequest;
import com.welvibex.zq.dto.SelectContactDto;
import com.welvibex.zq.presenter.ContactSelectPresenter;
import com.welvibex.zq.presenter.BooleanResultCallback;
import com.welvibex.zq.util.FormatUtils;
import com.welvibex.zq.util.ImageOptions;
import com.welvibex.zq.util.ToastUtils;
import com.welvibex.zq.view.ContactSelectView;
import com.welvibex.zq.widget.MyListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhongqian.zq.R;

import java.util.ArrayList;
import java.util.List;

public class SelectContactActivity extends BaseActivity implements ContactSelectView {

    private TextView confirmButton;
    ViewPager viewPager;
    ContactAdapter firstAdapter;
    ContactAdapter secondAdapter;
    private MyListView firstListView;
    private MyListView secondListView;
    ContactSelectPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_select_contact);

        // The presenter keeps this group id, and the invite request later sends it as groupId; a
        // missing extra gives null.
        presenter = new ContactSelectPresenter(this, getIntent().getStringExtra("group_id"));
        // Only a TYPE_FLAG of 1 replaces the title with search_guild; a missing extra defaults to
        // 0 and keeps the layout's title.
        if (getIntent().getIntExtra(GuildActivity.TYPE_FLAG, 0) == 1) {
            ((TextView) findViewById(R.id.title)).setText(getString(R.string.search_guild));
        }
        confirmButton = (TextView) findViewById(R.id.text_check_num);

        // Both pages inflate the same layout, so my_list_view and edit_seek are looked up inside
        // each page view rather than through the activity, which would find only one of them.
        firstPageView = View.inflate(this, R.layout.item_select_contact, null);
        secondPageView = View.inflate(this, R.layout.item_select_contact, null);

        firstListView = (MyListView) firstPageView.findViewById(R.id.my_list_view);
        firstAdapter = new ContactAdapter();
        firstListView.setAdapter(firstAdapter);
        firstSearchEdit = (EditText) firstPageView.findViewById(R.id.edit_seek);

        secondListView = (MyListView) secondPageView.findViewById(R.id.my_list_view);
        secondAdapter = new ContactAdapter();
        secondListView.setAdapter(secondAdapter);
        secondSearchEdit = (EditText) secondPageView.findViewById(R.id.edit_seek);

        // 搜索输入框
        firstSearchEdit.setOnEditorActionListener(new SelectContactEditorListener(this));
        // 搜索输入框
        secondSearchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));

        // 下拉刷新
        firstListView.setOnPullListener(new FirstPullListener(this));

        // 下拉刷新
        secondListView.setOnPullListener(new SelectContactRefreshListener(this));

        RadioGroup radioGroup = (RadioGroup) findViewById(R.id.radio_group);
        radioGroup.setOnCheckedChangeListener(new GroupCheckedListener(this));

        viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPager.setAdapter(new ContactPagerAdapter(this));
        viewPager.addOnPageChangeListener(new SelectContactPageChangeListener(this, radioGroup));

        // The check happens after the listener is set, so GroupCheckedListener also receives this
        // initial selection.
        radioGroup.check(R.id.radio_button1);

        // Both lists load as soon as the screen opens, each using the current text of its own
        // search box.
        presenter.searchFollowings(firstSearchEdit.getText().toString(), true);
        presenter.searchFollowers(secondSearchEdit.getText().toString(), true);

        // 确定
        confirmButton.setOnClickListener(this);

        findViewById(R.id.btn_back).setOnClickListener(this);
    }

    View firstPageView;
    View secondPageView;
    EditText firstSearchEdit;
    EditText secondSearchEdit;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_check_num: {
                ContactSelectPresenter invitePresenter = presenter;
                // A count of 0 does nothing and 100 or more is refused; for example, 100 chosen
                // shows 不能超过99人 through onInviteResult, while exactly 99 is sent.
                if (invitePresenter.getCheckedCount() > 0) {
                    if (invitePresenter.getCheckedCount() > 99) {
                        invitePresenter.view.onInviteResult(false, "不能超过99人");
                        break;
                    }
                    ApiRequest<String> request = ApiFactory.request(ApiEnum.invitemembertogroup, String.class,
                            invitePresenter.view);
                    // 收集两个列表中已选中成员的 peerId
                    List peers = new ArrayList<>();
                    // A list can be null before its first load. Entries without a person or a
                    // peerId are left out, so peers holds only usable ids from both lists in one
                    // array.
                    if (invitePresenter.followings != null) {
                        for (SelectContactDto contactDto : invitePresenter.followings) {
                            if (contactDto.isChosen() && contactDto.getPerson() != null
                                    && contactDto.getPerson().getPeerId() != null) {
                                peers.add(contactDto.getPerson().getPeerId());
                            }
                        }
                    }
                    if (invitePresenter.followers != null) {
                        for (SelectContactDto contactDto : invitePresenter.followers) {
                            if (contactDto.isChosen() && contactDto.getPerson() != null
                                    && contactDto.getPerson().getPeerId() != null) {
                                peers.add(contactDto.getPerson().getPeerId());
                            }
                        }
                    }
                    request.put("groupId", invitePresenter.groupId);
                    request.put("peers", peers);
                    request.execute(new BooleanResultCallback(invitePresenter));
                }
                break;
            }
            // Other ids, such as btn_back, fall through to BaseActivity's click handling.
            default:
                super.onClick(v);
                break;
        }
    }

    @Override
    public void appendContacts(List<SelectContactDto> dtoList, boolean hasMore, int start) {
        // Ends the pull-to-refresh state first. If more data exists the list starts loading;
        // otherwise loadingMore is cleared directly.
        firstListView.stopRefresh();
        if (hasMore) {
            firstListView.startLoading();
        } else {
            firstListView.loadingMore = false;
        }

        // setContacts replaces the adapter's list, so the rows show exactly dtoList; earlier pages
        // appear only if dtoList contains them.
        firstAdapter.setContacts(dtoList);
        // start becomes the confirm label's number; for example, 3 gives 确定(3).
        updateConfirmText(start);
    }

    @Override
    public void appendFollowers(List<SelectContactDto> dtoList, boolean hasMore, int start) {
        secondListView.stopRefresh();

        if (hasMore) {
            secondListView.startLoading();
        } else {
            secondListView.loadingMore = false;
        }

        secondAdapter.setContacts(dtoList);
        updateConfirmText(start);
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showToast(this, message);
    }

    private void updateConfirmText(int start) {
        confirmButton.setText("确定(" + start + ")");
    }

    @Override
    public void onCheckedCountChanged(int checkedCount) {
        // Only the page that is not being shown is invalidated, because the visible page's check
        // box already shows the tap that changed the count.
        if (viewPager.getCurrentItem() == 0) {
            secondAdapter.notifyDataSetInvalidated();
        } else if (viewPager.getCurrentItem() == 1) {
            firstAdapter.notifyDataSetInvalidated();
        }

        updateConfirmText(checkedCount);
    }

    @Override
    public void onInviteResult(boolean isSuccess, String message) {
        if (isSuccess) {
            ToastUtils.showToast(this, R.string.aabc);
            setResult(RESULT_OK);
            finish();
        } else {
            showMessage(message);
        }
    }

    /**
     * Shows one list of SelectContactDto rows for one page; both pages use a separate instance of
     * this adapter.
     */
    final class ContactAdapter extends BaseAdapter {
        final SelectContactActivity activity = SelectContactActivity.this;

        private List<SelectContactDto> contacts;

        @Override
        public Object getItem(int position) {
            return getContact(position);
        }

        @Override
        public int getCount() {
            return contacts == null ? 0 : contacts.size();
        }

        private SelectContactDto getContact(int position) {
            // A null list yields null. get throws for positions outside the list, and callers stay
            // below getCount.
            return contacts == null ? null : contacts.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A new row inflates item_contact, stores a fresh holder in its tag and injects it. A
            // recycled row reuses the holder from its tag, so the injection runs once per row
            // view.
            if (convertView == null) {
                convertView = View.inflate(SelectContactActivity.this, R.layout.item_contact, null);
                viewHolder = new ViewHolder();
                convertView.setTag(viewHolder);
                ButterKnife.inject(viewHolder, convertView);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            SelectContactDto contactDto = getContact(position);

            if (contactDto.getPerson() != null) {
                // An empty avatar URL shows the bundled avatar drawable; otherwise ImageLoader
                // fetches the URL using the avatar options.
                if (FormatUtils.isEmpty(contactDto.getPerson().getAvatar())) {
                    viewHolder.avatar.setImageResource(R.drawable.avatar);
                } else {
                    ImageLoader.getInstance().displayImage(contactDto.getPerson().getAvatar(),
                            viewHolder.avatar, ImageOptions.getAvatarOptions());
                }

                viewHolder.name.setText(contactDto.getPerson().getNickname());
            }

            // The listener is replaced before setChecked, so when a recycled box changes state the
            // callback refers to this row's DTO rather than the one the view showed before.
            viewHolder.checkBox.setOnCheckedChangeListener(new ContactCheckChangedListener(this, contactDto));
            viewHolder.checkBox.setChecked(contactDto.isChosen());


            // The code label and its divider are hidden when the previous row has the same code
            // and the two codes are not both null. For example, codes A, A, B show headers on rows
            // 0 and 2 and hide the header on row 1; two null codes in a row both keep their
            // headers.
            if (position != 0 && !(getContact(position - 1).getCode() == null && contactDto.getCode() == null)
                    && TextUtils.equals(getContact(position - 1).getCode(), contactDto.getCode())) {
                viewHolder.code.setVisibility(View.GONE);
                viewHolder.view1.setVisibility(View.GONE);
            } else {
                viewHolder.code.setVisibility(View.VISIBLE);
                viewHolder.view1.setVisibility(View.VISIBLE);
                viewHolder.code.setText(contactDto.getCode());
            }

            return convertView;
        }

        /**
         * Replaces the list reference rather than copying it, then asks the list view to redraw.
         */
        public void setContacts(List<SelectContactDto> contacts) {
            this.contacts = contacts;
            notifyDataSetChanged();
        }
    }

    static class ViewHolder {
        @InjectView(R.id.avatar)
        ImageView avatar;

        @InjectView(R.id.check_box)
        CheckBox checkBox;

        @InjectView(R.id.code)
        TextView code;

        @InjectView(R.id.name)
        TextView name;

        @InjectView(R.id.view1)
        View view1;
    }
}
