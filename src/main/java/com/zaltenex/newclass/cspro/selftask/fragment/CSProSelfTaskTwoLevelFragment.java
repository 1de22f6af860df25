/*
 * Turns each CSProSelfTskBean into a top-level tree node with one child per task item and shows
 * them through a TreeAdapter with two delegates. Top-level rows use view type 0 and the first-node
 * delegate; all other rows use type 1 and the delegate from createItemDelegate, which subclasses
 * may replace. The click listener records the last clicked node in selectedNode.
 */
package com.zaltenex.newclass.cspro.selftask.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.server.cspro.entity.CSProSelfTaskFirstNodeBean;
import com.velrono.data.server.cspro.entity.CSProSelfTskBean;
import com.velrono.data.server.cspro.entity.CSProSelfTskItemBean;
import com.zaltenex.newclass.cspro.selftask.adapter.SelfTaskFirstNodeDelegate;
import com.zaltenex.newclass.cspro.selftask.adapter.SelfTaskItemDelegate;
import com.zaltenex.newclass.cspro.selftask.adapter.SelfTaskViewHolder;
import com.zaltenex.newclass.faq.ui.tree.AdapterItem;
import com.zaltenex.newclass.faq.ui.tree.TreeAdapter;
import com.zaltenex.newclass.faq.ui.tree.TreeNode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 自习安排-通用的两级列表的Fragment
 */
public class CSProSelfTaskTwoLevelFragment extends CSProBaseSelfTaskFragment {
    protected TreeAdapter adapter;
    protected List<TreeNode> nodes;
    protected TreeNode selectedNode;

    /**
     * Builds a new node list and a new adapter on each call, so every reload replaces the whole
     * previous tree on the RecyclerView.
     */
    @Override
    public void renderData(List<CSProSelfTskBean> result, int selfTaskType) {
        nodes = buildNodes(result, selfTaskType);
        adapter = new TreeAdapter(nodes, Arrays.asList(new AdapterItem[]{
                new SelfTaskFirstNodeDelegate(),
                createItemDelegate()
        })) {

            // Keeps the row type in step with the delegates' own getItemViewType values, 0 for
            // top-level nodes and 1 for the rest.
            @Override
            public int getItemViewType(int position) {
                return items.get(position).isTopLevel() ? 0 : 1;
            }
        };
        adapter.setOnNodeClickListener(createNodeClickListener());

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    @NotNull
    protected TreeAdapter.OnNodeClickListener createNodeClickListener() {
        return new TreeAdapter.OnNodeClickListener() {

            @Override
            public void onNodeToggle(boolean expanded, RecyclerView.ViewHolder holder) {
            }

            // Returns true for second-level rows and false for everything else, first-level rows
            // included.
            @Override
            public boolean onNodeClick(TreeNode node, RecyclerView.ViewHolder holder) {
                selectedNode = node;
                if (holder instanceof SelfTaskFirstNodeDelegate.SelfTaskFirstNodeHolder) {
                    if (!node.isRoot()) {
                        List<TreeNode> children = node.getChildren();
                        if (children != null) {
                            children.size();
                        }
                    }
                } else if (holder instanceof SelfTaskViewHolder) {
                    return true;
                }

                return false;
            }
        };
    }

    /**
     * Each child bean is stamped with its index among its siblings and their count, plus the
     * page's type and ids; for example a bean with three items gives indices 0, 1 and 2, each with
     * size 3. A bean whose result is null or empty still yields a parent, just without children.
     * The stamped beans are the same objects kept in taskList.
     */
    private List<TreeNode> buildNodes(List<CSProSelfTskBean> result, int selfTaskType) {
        List<TreeNode> nodeList = new ArrayList<>();
        for (CSProSelfTskBean bean : result) {
            TreeNode<CSProSelfTaskFirstNodeBean> parent = new TreeNode<>(new CSProSelfTaskFirstNodeBean(bean.getStudyMethod(), selfTaskType));
            if (bean.getResult() != null && bean.getResult().size() > 0) {
                int size = bean.getResult().size();
                for (int i = 0; i < size; i++) {//对每个子节点生成一个子节点列表中的兄弟位置
                    CSProSelfTskItemBean itemBean = bean.getResult().get(i);
                    itemBean.setBrotherIndex(i);
                    itemBean.setBrotherSize(size);
                    itemBean.setSelfTaskType(selfTaskType);
                    itemBean.setGoodsId(goodsId);
                    itemBean.setProductId(productId);
                    itemBean.setOrderId(buyOrderId);
                    itemBean.setSecondCategoryId(secondCategoryId);
                    itemBean.setSecondCategoryName(secondCategoryName);

                    // The child gets an explicit parent link as well as being added to the
                    // parent's children.
                    TreeNode<CSProSelfTskItemBean> childNode = new TreeNode<>(itemBean);
                    childNode.setParent(parent);
                    parent.addChild(childNode);
                }
            }
            nodeList.add(parent);
        }

        return nodeList;
    }

    /**
     * Needs renderData to have run first, since adapter is created there.
     */
    @Override
    protected void refreshAdapter() {
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initViews() {

    }

    /**
     * Hook for subclasses to supply another second-level delegate; the default hands it a fresh
     * buildParams() result.
     */
    @NotNull
    protected AdapterItem createItemDelegate() {
        return new SelfTaskItemDelegate(buildParams());
    }
}
