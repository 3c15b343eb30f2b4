package moxy;

import moxy.viewstate.MvpViewState;

/**
 * View state of presenters whose view is the plain MvpView (no commands to replay), as Moxy's
 * processor writes it for the ViewStateProviders that name it.
 */
public class MvpView$$State extends MvpViewState<MvpView> implements MvpView {
}
