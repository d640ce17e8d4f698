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
}
