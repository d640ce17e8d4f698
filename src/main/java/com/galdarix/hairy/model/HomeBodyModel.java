package com.galdarix.hairy.model;

import com.galdarix.hairy.model.fund.FundBodyModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Every list starts empty and userAsset starts as a new object, so a freshly built instance holds
 * no null collections.
 */
public class HomeBodyModel
  implements Serializable
{
  private static final long serialVersionUID = 1L;
  public List<BannerbodyModel> banners = new ArrayList<>();
  public List<FundBodyModel> fundList = new ArrayList<>();
  public List<String> iconUrls = new ArrayList<>();
  public String inviteUrl = "";
  public boolean logined;
  public boolean hasTTJAccount;
  public boolean newGuest;
  public List<RecommendListModel> recommendedList = new ArrayList<>();
  public List<FundBodyModel> recommendedFundList = new ArrayList<>();
  public UserAssetModel userAsset = new UserAssetModel();
  public String yestAnnuaRate = "";
  /** The user's latest fund purchase; investId 0 means none. */
  public FundBodyModel fundBidRecord = new FundBodyModel();
  /** Bids recommended on the home page; null when there are none. */
  public List<RecommendListModel> listRecommend;
  /** The tip under the home page; null when there is none. */
  public BottomTipModel bottomTip;
  /** 1 for a user who has not invested yet (or a guest), else 0. */
  public int isNewUser;
  /** Recent investments as display lines, newest first. */
  public List<String> investRecords = new ArrayList<>();
}
