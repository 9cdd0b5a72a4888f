package com.galvafen.bq.common;

import com.galvafen.bq.entity.TrackingOrder;
import com.galvafen.bq.entity.TrackingPay;
import com.galvafen.bq.entity.TrackingUser;

/**
 * The six tracking calls. ProfessionExceptionDetection checks its arguments against exactly these
 * methods, so init is declared on IBQSDK and not here.
 */
public interface IBQProfession {

    void setTrackingEvent(String event, String extString);

    void setTrackingExit();

    void setTrackingLogin(TrackingUser user);

    void setTrackingOrder(TrackingOrder order);

    void setTrackingPay(TrackingPay pay);

    void setTrackingRegister(TrackingUser user);
}
