/*
 * Connects a TacticView to a TacticModelImp. It starts loads, and as the model's listener it turns
 * results into view calls. These stop the spinner and then either refill the list or show the
 * error layout.
 */
package com.evterix.longding.ui.tactics.presenter;

import com.evterix.longding.bean.TacticListBean;
import com.evterix.longding.listener.OnNetLoadListener;
import com.evterix.longding.ui.tactics.model.TacticModel;
import com.evterix.longding.ui.tactics.model.TacticModelImp;
import com.evterix.longding.ui.tactics.view.TacticView;

public class TacticPresenterImp implements OnNetLoadListener, TacticPresenter {
    private TacticView tacticView;
    private TacticModel tacticModel;

    public TacticPresenterImp(TacticView tacticView) {
        this.tacticView = tacticView;
    }

    @Override
    public void initData() {
        // Until this runs tacticModel is null, so loadTacticList would throw a
        // NullPointerException.
        tacticModel = new TacticModelImp(this);
    }

    @Override
    public void loadTacticList() {
        tacticModel.loadTacticList();
        tacticView.showErrorView(false);
        tacticView.showRefresh(true);
    }

    @Override
    public void onSuccess(Object object) {
        tacticView.showRefresh(false);
        // Any other payload type is ignored after the spinner stops, which leaves the list
        // unchanged.
        if (object instanceof TacticListBean) {
            TacticListBean tacticListBean = (TacticListBean) object;
            tacticView.refreshList(tacticListBean.getOperationsMethods());
        }
    }

    @Override
    public void onError(Object object) {
        tacticView.showRefresh(false);
        tacticView.showErrorView(true);
    }
}
