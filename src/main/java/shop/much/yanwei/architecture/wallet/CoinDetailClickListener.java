package shop.much.yanwei.architecture.wallet;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click listener of the 提现 button that forwards to the fragment's onViewClick() with
 * no arguments.
 */
class CoinDetailClickListener extends DebouncingOnClickListener {
  final CoinDetailFragment_ViewBinding binding;
  final CoinDetailFragment target;

  CoinDetailClickListener(CoinDetailFragment_ViewBinding binding,
      CoinDetailFragment target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.onViewClick();
  }
}
