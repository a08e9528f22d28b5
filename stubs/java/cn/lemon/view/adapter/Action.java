package cn.lemon.view.adapter;

/**
 * Stand-in for cn.lemon's Action (the library isn't served): a callback of RefreshRecyclerView.
 */
public interface Action {
    void onAction();
}
