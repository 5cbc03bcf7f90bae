/*
 * Lists the user's loans in one RecyclerView, under a credit-score card and an apply button.
 * onResume reloads the first page of loans and the credit data. The inner LoanAdapter builds its
 * rows from the activity's fields: credit, loanList, loanTotal, applyEnabled, hasCredit and
 * loading. Row 0 is the credit card, row 1 is the apply button, and each row from 2 on shows
 * loanList entry position minus 2. A tap inside a loan row goes from LoanViewHolder to the
 * adapter's onLoanAction, which finds the loan by its number and opens the matching screen or
 * dialog.
 */
package com.welvibex.zq.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvibex.zq.ApplicationContext;
import com.welvibex.zq.api.ApiEnum;
import com.welvibex.zq.api.page.ApiCall;
import com.welvibex.zq.dto.Loan;
import com.welvibex.zq.dto.api.MyCreditDto;
import com.welvibex.zq.presenter.LoanApi;
import com.welvibex.zq.util.BindBankCardClickListener;
import com.welvibex.zq.util.NoOpDialogClickListener;
import com.welvibex.zq.util.RecyclerViewUtils;
import com.welvibex.zq.widget.HualeWidget;
import com.zhongqian.zq.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MyHualeActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Read by onBindViewHolder for the credit row. While it is null, the row shows N/A with zero
	 * progress.
	 */
	MyCreditDto credit;

	List<Loan> loanList = new ArrayList<>();
	LoanAdapter adapter;
	boolean loading = false;
	/**
	 * While this holds Integer.MAX_VALUE, getItemCount reports only the credit row. Any other
	 * value makes the list show the apply row and every loan.
	 */
	int loanTotal = Integer.MAX_VALUE;

	/**
	 * The apply row's button is visible only while both of these flags are true.
	 */
	boolean applyEnabled = false;

	boolean hasCredit = false;

	/**
	 * Linear search by loan number that returns the first match, or null when there is none.
	 * loanNum must not be null because equals is called on it; onLoanAction rejects empty numbers
	 * before calling this.
	 */
	static Loan findLoan(MyHualeActivity activity, String loanNum) {
		Iterator<Loan> iterator = activity.loanList.iterator();
		while (iterator.hasNext()) {
			Loan loan = iterator.next();
			if (loanNum.equals(loan.getLoanNum())) {
				return loan;
			}
		}
		return null;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button1:
			// Request code 0 is the value that onActivityResult checks, so a successful loan
			// application closes this list as well.
			startActivityForResult(new Intent(this, HualeLoanActivity.class), 0);
			break;
		case R.id.info1:
			new MyHualePopup(this, this).show();
			break;
		case R.id.edit_layout:
			// Users who are not logged in go to login first. Logged-in users reach the edit screen
			// only when getBankCardBound returns 2; any other value shows a dialog whose positive
			// button goes to bank-card binding.
			if (!ApplicationContext.getInstance().getUserModel().hasLoggedIn()) {
				startActivity(new Intent(this, LoginOrRegisterActivity.class));
			} else {
				if (ApplicationContext.getInstance().getUserModel().getUser()
						.getBankCardBound() == 2) {
					startActivity(new Intent(this, HLUserDataEditActivity.class));
				} else {
					new AlertDialog.Builder(this)
							.setMessage(R.string.bind_card_first)
							.setNegativeButton(R.string.cancel,
									new NoOpDialogClickListener())
							.setPositiveButton(R.string.go_next,
									new BindBankCardClickListener(this)).show();
				}
			}
			break;
		default:
			// Only ids without a case here reach the base class. This includes btn_back, which
			// gets a listener in onCreate but has no case of its own.
			super.onClick(v);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Finishes only for request code 0 with RESULT_OK. Any other result, including a cancelled
		// application, keeps the list open.
		if (requestCode == 0 && resultCode == RESULT_OK) {
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_huale_loan_list);
		RecyclerView recyclerView = (RecyclerView) findViewById(R.id.body);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		adapter = new LoanAdapter();
		recyclerView.setAdapter(adapter);
		RecyclerViewUtils.setLoadMoreListener(recyclerView,
				new ListLoadMoreListener(this));
		findViewById(R.id.btn_back).setOnClickListener(this);
		// Runs once per creation, unlike the loan and credit loads, which onResume repeats on
		// every return.
		LoanApi.canLoan(new MyHualeCallback(this, this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Loads page 0, so coming back to the screen reloads the list from its first page.
		refreshLoans();
		MyHualeCreditCallback callback = new MyHualeCreditCallback(this,  this);
		ApiCall<MyCreditDto> call=new ApiCall<MyCreditDto>(ApiEnum.myCredit, MyCreditDto.class);
		call.execute(callback);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		loanList.clear();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Clearing the flag here means the refreshLoans call in the next onResume is never skipped
		// because of a request still marked as in flight.
		loading = false;
	}

	final void refreshLoans() {
		// Skips the request while loading is true, so repeated calls don't start overlapping
		// page-0 loads.
		if (!loading) {
			LoanApi.loadLoans(0, new MyHualeLoanListCallback(this, this));
		}
	}

	final class LoanAdapter extends RecyclerView.Adapter implements
			OnLoanActionListener {
		final MyHualeActivity activity = MyHualeActivity.this;

		@Override
		public final RecyclerView.ViewHolder onCreateViewHolder(
				ViewGroup parent, int viewType) {
			RecyclerView.ViewHolder holder = null;
			LayoutInflater inflater = LayoutInflater.from(MyHualeActivity.this);
			// View types come from getItemViewType. The credit and apply rows send their clicks to
			// the activity's onClick, while loan rows send theirs to their own holder. Views are
			// inflated without a parent, and any other view type would return a null holder.
			if (viewType == 0) {
				View itemView = inflater.inflate(R.layout.huale_loan_item1,
						null);
				itemView.findViewById(R.id.edit_layout).setOnClickListener(
						MyHualeActivity.this);
				itemView.findViewById(R.id.info1).setOnClickListener(
						MyHualeActivity.this);
				CreditViewHolder creditViewHolder = new CreditViewHolder(
						itemView);
				holder = creditViewHolder;
				creditViewHolder.creditWidget = (HualeWidget) itemView
						.findViewById(R.id.widget);
			} else if (viewType == 1) {
				ApplyViewHolder applyViewHolder = new ApplyViewHolder(
						inflater.inflate(R.layout.huale_loan_item2, null));
				applyViewHolder.applyButton = applyViewHolder.itemView
						.findViewById(R.id.button1);
				applyViewHolder.applyButton.setOnClickListener(MyHualeActivity.this);
				holder = applyViewHolder;
			} else if (viewType == 2) {
				LoanViewHolder loanViewHolder = new LoanViewHolder(
						inflater.inflate(R.layout.huale_loan_item3, null));
				View itemView = loanViewHolder.itemView;
				loanViewHolder.amountView = (TextView) itemView
						.findViewById(R.id.amount);
				loanViewHolder.loanNumView = ((TextView) itemView
						.findViewById(R.id.id));
				loanViewHolder.statusView = ((TextView) itemView
						.findViewById(R.id.status));
				loanViewHolder.dateView = ((TextView) itemView
						.findViewById(R.id.date));
				loanViewHolder.firstButton = itemView.findViewById(R.id.button1);
				loanViewHolder.secondButton = itemView
						.findViewById(R.id.button2);
				loanViewHolder.thirdButton = itemView.findViewById(R.id.button3);
				loanViewHolder.fourthButton = itemView
						.findViewById(R.id.button4);
				loanViewHolder.fifthButton = itemView.findViewById(R.id.button5);
				loanViewHolder.firstButton.setOnClickListener(loanViewHolder);
				loanViewHolder.secondButton.setOnClickListener(loanViewHolder);
				loanViewHolder.thirdButton.setOnClickListener(loanViewHolder);
				loanViewHolder.fourthButton.setOnClickListener(loanViewHolder);
				loanViewHolder.fifthButton.setOnClickListener(loanViewHolder);
				itemView.findViewById(R.id.area1)
						.setOnClickListener(loanViewHolder);
				itemView.findViewById(R.id.area2)
						.setOnClickListener(loanViewHolder);
				loanViewHolder.listener = this;
				holder = loanViewHolder;
			}
			return holder;
		}

		@Override
		public final void onBindViewHolder(RecyclerView.ViewHolder holder,
				int position) {
			if (holder instanceof CreditViewHolder) {
				// A null credit, or one where isShown() is true, shows N/A with zero progress. A
				// score of 30 or more is animated by ProgressCountDownTimer, a score from 0 to 29
				// is set directly, and a negative score leaves the progress bar untouched.
				if (credit == null || credit.isShown()) {
					((CreditViewHolder) holder).creditWidget.setText("信用等级N/A");
					((CreditViewHolder) holder).creditWidget.setProgress(0);

				} else {
					if (credit.getScore() >= 30) {
						// 显示进度条
						int score = credit.getScore();
						new ProgressCountDownTimer(this, holder, score).start();
					} else if (credit.getScore() >= 0) {
						((CreditViewHolder) holder).creditWidget
								.setProgress(credit.getScore());
					}
					// A null level is stored back as an empty string, so the label never ends in
					// the text "null" from string concatenation.
					if (credit.getLevel() == null) {
						credit.setLevel("");
					}
					((CreditViewHolder) holder).creditWidget.setText("信用等级"
							+ credit.getLevel());
				}

			} else if (holder instanceof ApplyViewHolder) {
				((ApplyViewHolder) holder).applyButton
						.setVisibility((applyEnabled && hasCredit) ? View.VISIBLE
								: View.GONE);
			} else if (holder instanceof LoanViewHolder) {
				LoanViewHolder loanViewHolder = (LoanViewHolder) holder;
				// Positions 0 and 1 belong to the credit and apply rows, so position 2 maps to
				// loanList index 0. With 3 loans, positions 2 to 4 map to indexes 0 to 2.
				Loan loan = loanList.get(position - 2);
				if (loan != null) {
					// The loan number is stored on the holder so that its onClick can report which
					// loan was tapped.
					loanViewHolder.loanNum = loan.getLoanNum();
					loanViewHolder.amountView.setText(loan.getAmount());
					loanViewHolder.loanNumView.setText("借款编号"
							+ loan.getLoanNum());
					loanViewHolder.dateView.setText(loan.getApplyTime());
					// Each listed status sets the first, second, third and fifth buttons, so a
					// recycled holder does not keep another loan's buttons. The fourth button is
					// never toggled. Statuses 20, 31, 13 and 41 show action buttons; status 40
					// shows the third button disabled.
					switch (loan.getStatus()) {
					case 10:
						loanViewHolder.statusView.setEnabled(true);
						loanViewHolder.statusView.setText("审核中");
						loanViewHolder.firstButton.setVisibility(View.GONE);
						loanViewHolder.secondButton.setVisibility(View.GONE);
						loanViewHolder.thirdButton.setVisibility(View.GONE);
						loanViewHolder.fifthButton.setVisibility(View.GONE);
						break;
					case 13:
					case 41:
						loanViewHolder.statusView.setEnabled(true);
						loanViewHolder.statusView.setText("逾期");
						loanViewHolder.firstButton.setVisibility(View.GONE);
						loanViewHolder.secondButton.setVisibility(View.GONE);
						loanViewHolder.thirdButton.setVisibility(View.VISIBLE);
						loanViewHolder.thirdButton.setEnabled(true);
						loanViewHolder.fifthButton.setVisibility(View.GONE);
						break;
					case 20:
						loanViewHolder.statusView.setEnabled(true);
						loanViewHolder.statusView.setText("审核通过");
						loanViewHolder.firstButton.setVisibility(View.VISIBLE);
						loanViewHolder.secondButton.setVisibility(View.VISIBLE);
						loanViewHolder.thirdButton.setVisibility(View.GONE);
						loanViewHolder.fifthButton.setVisibility(View.GONE);
						break;
					case 21:
						loanViewHolder.statusView.setEnabled(false);
						loanViewHolder.statusView.setText("审核未通过");
						loanViewHolder.firstButton.setVisibility(View.GONE);
						loanViewHolder.secondButton.setVisibility(View.GONE);
						loanViewHolder.thirdButton.setVisibility(View.GONE);
						loanViewHolder.fifthButton.setVisibility(View.GONE);
						break;
					case 30:
						loanViewHolder.statusView.setEnabled(true);
						loanViewHolder.statusView.setText("筹款中");
						loanViewHolder.firstButton.setVisibility(View.GONE);
						loanViewHolder.secondButton.setVisibility(View.GONE);
						loanViewHolder.thirdButton.setVisibility(View.GONE);
						loanViewHolder.fifthButton.setVisibility(View.GONE);
						break;
					case 31:
						loanViewHolder.statusView.setEnabled(true);
						loanViewHolder.statusView.setText("还款中");
						loanViewHolder.firstButton.setVisibility(View.GONE);
						loanViewHolder.secondButton.setVisibility(View.GONE);
						loanViewHolder.thirdButton.setVisibility(View.VISIBLE);
						loanViewHolder.thirdButton.setEnabled(true);
						loanViewHolder.fifthButton.setVisibility(View.GONE);
						break;
					case 32:
						loanViewHolder.statusView.setEnabled(false);
						loanViewHolder.statusView.setText("筹款失败");
						loanViewHolder.firstButton.setVisibility(View.GONE);
						loanViewHolder.secondButton.setVisibility(View.GONE);
						loanViewHolder.thirdButton.setVisibility(View.GONE);
						loanViewHolder.fifthButton.setVisibility(View.GONE);
						break;
					case 33:
						loanViewHolder.statusView.setEnabled(false);
						loanViewHolder.statusView.setText("放弃借款");
						loanViewHolder.firstButton.setVisibility(View.GONE);
						loanViewHolder.secondButton.setVisibility(View.GONE);
						loanViewHolder.thirdButton.setVisibility(View.GONE);
						loanViewHolder.fifthButton.setVisibility(View.GONE);
						break;
					case 40:
						loanViewHolder.statusView.setEnabled(true);
						loanViewHolder.statusView.setText("还款中");
						loanViewHolder.firstButton.setVisibility(View.GONE);
						loanViewHolder.secondButton.setVisibility(View.GONE);
						loanViewHolder.thirdButton.setVisibility(View.VISIBLE);
						loanViewHolder.thirdButton.setEnabled(false);
						loanViewHolder.fifthButton.setVisibility(View.GONE);
						break;
					case 50:
						loanViewHolder.statusView.setEnabled(false);
						loanViewHolder.statusView.setText("已结清");
						loanViewHolder.firstButton.setVisibility(View.GONE);
						loanViewHolder.secondButton.setVisibility(View.GONE);
						loanViewHolder.thirdButton.setVisibility(View.GONE);
						loanViewHolder.fifthButton.setVisibility(View.GONE);
						break;
					}
				}
			}
		}

		@Override
		public final int getItemCount() {
			// Before loanTotal changes from its MAX_VALUE start, only the credit card is counted.
			// After that the count is the loans plus 2, so 3 loans give 5 rows.
			if (loanTotal == Integer.MAX_VALUE) {
				return 1;
			} else {
				return loanList.size() + 2;
			}
		}

		@Override
		public final int getItemViewType(int position) {
			// Position 0 is the credit card, position 1 the apply row, and every later position a
			// loan.
			if (position == 0) {
				return 0;
			} else if (position == 1) {
				return 1;
			} else {
				return 2;
			}
		}

		/**
		 * actionType: 0 details, 1 plan, 2 cancel, 3 repayment, 4 repeal.
		 */
		@Override
		public final void onLoanAction(String loanNum, int actionType) {
			// An empty number or a number not found in loanList makes the tap do nothing, so a
			// list that has been cleared or changed since binding cannot open a stale loan.
			if (TextUtils.isEmpty(loanNum)) {
				return;
			}
			Loan currentLoan = findLoan(MyHualeActivity.this, loanNum);
			if (currentLoan == null) {
				return;
			}
			switch (actionType) {
			case 0:
				startActivity(new Intent(MyHualeActivity.this,
						LoanDetailsActivity.class).putExtra("loanNum", loanNum));
				break;
			case 1:
				new HualePopupDialog(this, MyHualeActivity.this, loanNum,
						currentLoan).show();
				break;
			case 2:
				// Cancelling is ignored while loading is true, so no abandon dialog opens during a
				// list load.
				if (!loading) {
					new AbandonHualeDialog(this, MyHualeActivity.this, loanNum,
							currentLoan).show();
				}
				break;
			case 3: {
				Intent intent = new Intent(MyHualeActivity.this,
						RepaymentActivity.class);
				intent.putExtra("loanNum", loanNum);
				// The loan's status is passed along with its number so that the repayment screen
				// receives both.
				intent.putExtra("status", currentLoan.getStatus());
				startActivity(intent);
			}
				break;
			case 4:
				// Repealing asks for confirmation first. Only the positive button does anything,
				// through LoanDetailContext built with this loan's number.
				new AlertDialog.Builder(MyHualeActivity.this)
						.setNegativeButton(R.string.cancel, null)
						.setPositiveButton(R.string.confirm,
								new LoanDetailContext(this, loanNum))
						.setMessage(R.string.cancel_loan_confirm).create()
						.show();
				break;
			}
		}
	}

	static final class LoanViewHolder extends RecyclerView.ViewHolder implements
			View.OnClickListener {
		View firstButton;
		TextView loanNumView;
		TextView amountView;
		View fifthButton;
		View fourthButton;
		TextView statusView;
		View secondButton;
		TextView dateView;
		View thirdButton;
		String loanNum;
		OnLoanActionListener listener;

		public LoanViewHolder(View itemView) {
			super(itemView);
		}

		@Override
		public final void onClick(View v) {
			// Translates the tapped view into an action type for onLoanAction. Both tap areas and
			// button4 open the details, and button1, 2, 3 and 5 map to actions 1, 2, 3 and 4.
			switch (v.getId()) {
			case R.id.area1:
			case R.id.area2:
			case R.id.button4:
				listener.onLoanAction(loanNum, 0);
				break;
			case R.id.button1:
				listener.onLoanAction(loanNum, 1);
				break;
			case R.id.button2:
				listener.onLoanAction(loanNum, 2);
				break;
			case R.id.button3:
				listener.onLoanAction(loanNum, 3);
				break;
			case R.id.button5:
				listener.onLoanAction(loanNum, 4);
				break;
			}
		}
	}

	static final class ApplyViewHolder extends RecyclerView.ViewHolder {
		View applyButton;

		public ApplyViewHolder(View itemView) {
			super(itemView);
		}
	}

	static final class CreditViewHolder extends RecyclerView.ViewHolder {

		HualeWidget creditWidget;

		public CreditViewHolder(View itemView) {
			super(itemView);
		}
	}

	/**
	 * Implemented by LoanAdapter. The actionType values are the ones documented on
	 * LoanAdapter.onLoanAction.
	 */
	interface OnLoanActionListener {

		void onLoanAction(String loanNum, int actionType);
	}
}
