/*
 * Shows a group's members as a sectioned pull-to-refresh list, or a guild's members when mode is
 * 1. onCreate reads group_id, the TYPE_FLAG mode and already_member from the launching Intent,
 * builds a GroupMemberPager presenter and asks it to reload. The presenter replies through
 * showMembers or showError. MemberAdapter flattens the GroupMemberPair sections into rows, with
 * each key as a section title and each value as its members. Its setData also sets the activity's
 * shared isAdmin flag, which getView reads to show remove buttons. Adding members goes to
 * SelectContactActivity under request code 1990, and a RESULT_OK reply reloads the list.
 */
package com.welvibex.zq.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.welvibex.zq.dto.GroupMember;
import com.welvibex.zq.dto.api.GroupMemberPair;
import com.welvibex.zq.presenter.GroupMemberPager;
import com.welvibex.zq.util.ImageOptions;
import com.welvibex.zq.view.GroupMemberView;
import com.welvibex.zq.widget.MyListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhongqian.zq.R;

import java.util.List;

public class GroupMembersActivity extends BaseActivity implements GroupMemberView {

    GroupMemberPager presenter;
    MemberAdapter adapter;
	/**
	 * 1 means guild mode, read from the TYPE_FLAG extra; the default is 0.
	 */
	private int mode;
    /**
     * Set to true by MemberAdapter.setData when the current user is found with rank 30; nothing in
     * this class sets it back to false.
     */
    boolean isAdmin = false;

    /**
     * The add button opens contact selection for this group id and mode under request code 1990,
     * which onActivityResult matches.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add:
                startActivityForResult(new Intent(this,
                        SelectContactActivity.class).putExtra("group_id",
                        getIntent().getStringExtra("group_id"))
                		.putExtra(GuildActivity.TYPE_FLAG, mode), 1990);
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_members);
        mode = getIntent().getIntExtra(GuildActivity.TYPE_FLAG, 0);
        // In guild mode the title switches to the guild members text; other values keep the
        // layout's title.
        if (mode==1) {
			((TextView)findViewById(R.id.title)).setText(getString(R.string.guild_members));
		}
        presenter = new GroupMemberPager(getIntent().getStringExtra("group_id"), this);
        adapter = new MemberAdapter();

        // Defaults to false, and only members get a working add button; for others it is removed
        // from the layout.
        boolean isAlreadyMember = getIntent().getBooleanExtra("already_member",
                false);

        MyListView myListView = (MyListView) findViewById(R.id.list_view);
        myListView.setAdapter(adapter);
        myListView.setOnPullListener(new GroupMembersPullListener(this));
        myListView.setOnItemClickListener(new GroupMemberItemClickListener(this));
        // First load; results come back through showMembers or showError.
        presenter.reload();

        findViewById(R.id.btn_back).setOnClickListener(this);

        if (isAlreadyMember) {
            findViewById(R.id.add).setOnClickListener(this);
        } else {
            findViewById(R.id.add).setVisibility(View.GONE);
        }

        findViewById(R.id.btn_back).setOnClickListener(this);
    }

    /**
     * Passing the data to the adapter also recomputes isAdmin. The list's pull-refresh state is
     * always ended, and loading is started only when needLoading is true.
     */
    @Override
    public void showMembers(List<GroupMemberPair> data, boolean needLoading) {
        adapter.setData(data);
        if (needLoading) {
            ((MyListView)findViewById(R.id.list_view)).startLoading();
        }
        ((MyListView)findViewById(R.id.list_view)).stopRefresh();
    }

    /**
     * Stops the refresh here as well, so a failed load does not leave the list in its refreshing
     * state.
     */
    @Override
    public void showError(String errMsg) {
        toastIfAny(errMsg);
        ((MyListView)findViewById(R.id.list_view)).stopRefresh();
    }


    /**
     * Opens the user's own home screen when the uuid matches the logged-in user, otherwise the
     * other-user page; both get the uuid extra.
     */
    @Override
    public void openProfile(String uuid) {
        if (application.getUserModel().getUserUuid().equals(uuid)) {
            startActivity(new Intent(this, MyHomeActivity.class).putExtra("uuid", uuid));
        } else {
            startActivity(new Intent(this, OthersHomePageActivity.class).putExtra("uuid", uuid));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 1990 is consumed here and reloads only on RESULT_OK; all other request codes go
        // to the superclass.
        if (requestCode == 1990) {
            if (resultCode == RESULT_OK) {
                presenter.reload();
            }
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    final class MemberAdapter extends BaseAdapter {
        final GroupMembersActivity activity = GroupMembersActivity.this;
        
        public MemberAdapter()
        {
            
        }
        
        /**
         * Stays null until setData receives a non-null list, and getCount then reports 0.
         */
        List<GroupMemberPair> pairs;

        /**
         * Sums the sizes of all sections, counting null pairs and null member lists as empty. For
         * example, sections of 1, 0 and 3 members give 4 rows.
         */
        @Override
        public int getCount() {
            if (this.pairs != null) {
                int total = 0;
                for (GroupMemberPair pair : pairs) {
                    if (pair != null && pair.getValue() != null) {
                        total += pair.getValue().size();
                    }
                }
                return total;
            }
            return 0;
        }

        /**
         * Subtracts each section's size until the position falls inside one section. For sizes [2,
         * 3] and position 3: 3 < 2 fails, so position becomes 1; then 1 < 3, giving index 1 of the
         * second section. Returns null when pairs is null or the position is not below the total.
         */
        private MemberPosition getPosition(int position) {
            if (this.pairs != null) {
                for (int i = 0; i < pairs.size(); i++) {
                    int x = 0;
                    if (pairs.get(i) != null && pairs.get(i).getValue() != null) {
                        x = pairs.get(i).getValue().size();
                    }
                    if (position < x) {
                        MemberPosition result = new MemberPosition();
                        result.index = position;
                        result.pair = pairs.get(i);
                        return result;
                    } else {
                        position -= x;
                    }
                }
            }
            return null;
        }

        @Override
        public Object getItem(int i) {
            // Returns a MemberPosition (section plus index), not the GroupMember itself.
            return getPosition(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int i, View convertView, ViewGroup viewGroup) {
            if (convertView == null) {
                convertView = View.inflate(GroupMembersActivity.this, R.layout.item_group_member, null);
            }
            // A new holder is bound only when the row has no tag yet; recycled rows reuse the
            // holder stored in their tag.
            if (convertView.getTag() == null && !(convertView.getTag() instanceof GroupMember)) {
                ViewHolder holder = new ViewHolder();
                ButterKnife.inject(holder, convertView);
                convertView.setTag(holder);
            }
            ViewHolder holder = (ViewHolder) convertView.getTag();

            // Relies on i being below getCount, so p is non-null and the index is inside its
            // section.
            MemberPosition p = getPosition(i);
            GroupMember member = p.pair.getValue().get(p.index);

            // The first member of each section shows the header with that section's key.
            if (p.index == 0) {
                holder.headerView.setVisibility(View.VISIBLE);
                holder.header.setText(p.pair.getKey());
            } else {
                holder.headerView.setVisibility(View.GONE);
            }

            // The last member of a section shows the divider, so a one-member section shows both
            // header and divider.
            if (p.index == p.pair.getValue().size() - 1) {
                holder.dividerView.setVisibility(View.VISIBLE);
            } else {
                holder.dividerView.setVisibility(View.GONE);
            }

            // An empty avatar uses the bundled drawable; otherwise ImageLoader fetches the avatar
            // into the view with the avatar display options.
            if (TextUtils.isEmpty(member.getAvatar())) {
                holder.avatar.setImageResource(R.drawable.avatar);
            } else {
                ImageLoader.getInstance().displayImage(
                        member.getAvatar(), holder.avatar, ImageOptions.getAvatarOptions());
            }

            // Gender 0 maps to gender1, 1 to gender2, and any other value to gender3. The same
            // view also carries the age text.
            holder.gender.setBackgroundResource(
                    member.getGender() == 0 ? R.drawable.gender1 :
                            member.getGender() == 1 ? R.drawable.gender2 : R.drawable.gender3);
            holder.nickname.setText(member.getNickname());
            holder.gender.setText(member.getAge());
            holder.status.setText(member.getStatus());

            // The VIP rank is prefixed with "V", so rank 3 shows "V3". The wealth rank is shown as
            // the level name from the common text model.
            holder.rank1.setText("V" + member.getVipRank());
            holder.rank2.setText(application.getCommonTextModel().getUserWealthLevel(member.getWealthRank2()).getLevelName());
            // Admins see a remove button on every member except those with rank 30. The listener
            // gets the adapter and the flat row position. INVISIBLE keeps the button's space in
            // the row.
            if (isAdmin && member.getRank() != 30) {
                holder.removeBtn.setVisibility(View.VISIBLE);
                holder.removeBtn.setOnClickListener(new RemoveMemberClickListener(this, i));
            } else {
                holder.removeBtn.setVisibility(View.INVISIBLE);
            }
            
            // In guild mode the remove button is hidden even for admins.
            if (mode==1) {
            	holder.removeBtn.setVisibility(View.INVISIBLE);
			}

            return convertView;
        }

        /**
         * Stops scanning at the first member with rank 30 whose peer id equals the current user's
         * uuid. When the uuid is null, nothing changes, not even pairs. When data is null, the old
         * pairs stay in place but the add-button check still runs.
         */
        public final void setData(List<GroupMemberPair> data) {
            String myUuid = application.getUserModel().getUserUuid();
            if (myUuid != null) {
                if (data != null) {
                    for (GroupMemberPair pair : data) {
                        // This local only breaks the outer loop; the activity field is set
                        // alongside it.
                        boolean isAdmin = false;
                        if (pair != null && pair.getValue() != null) {
                            for (GroupMember member : pair.getValue()) {
                                if (member.getRank() == 30 &&
                                        myUuid.equals(member.getPeerId())) {
                                    GroupMembersActivity.this.isAdmin = true;
                                    isAdmin = true;
                                    break;
                                }
                            }
                        }
                        if (isAdmin) {
                            break;
                        }
                    }
                    this.pairs = data;
                    notifyDataSetChanged();
                }

                View view = findViewById(R.id.add);
                // isAdmin here is the activity field, because the loop's local is out of scope. In
                // guild mode, non-admins lose the add button.
                if (!isAdmin && mode==1) {
					view.setVisibility(View.GONE);
				}
            }
        }
    }

    /**
     * Locates one flat row: the section it belongs to, and its index within that section's
     * members.
     */
    static final class MemberPosition {
        int index;
        GroupMemberPair pair;
    }

    /**
     * Row views for item_group_member, filled by the generated injector.
     */
    static class ViewHolder {

        @InjectView(R.id.name)
        public TextView nickname;
        @InjectView(R.id.avatar)
        public ImageView avatar;
        @InjectView(R.id.gender)
        public TextView gender;
        @InjectView(R.id.rank1)
        public TextView rank1;
        @InjectView(R.id.rank2)
        public TextView rank2;
        @InjectView(R.id.status)
        public TextView status;
        @InjectView(R.id.btn_remove)
        public View removeBtn;
        @InjectView(R.id.view1)
        public View headerView;
        @InjectView(R.id.view2)
        public View dividerView;
        @InjectView(R.id.owner)
        public TextView header;
    }
}
