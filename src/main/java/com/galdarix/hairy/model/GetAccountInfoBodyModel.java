package com.galdarix.hairy.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * The columnName values, not the Java field names, define the stored schema, so changing one stops
 * rows already saved from being read into that field.
 */
@DatabaseTable(tableName="T_User")
public class GetAccountInfoBodyModel
  implements Serializable
{
  private static final long serialVersionUID = 1L;

  @DatabaseField(columnName="ACCOUNT")
  public String account = "";

  @DatabaseField(columnName="AVATAR_URL")
  public String avatarUrl = "";

  @DatabaseField(columnName="BABK_CARD_COUNT")
  public long bankCardCount;

  @DatabaseField(columnName="BALANCE")
  public String balance = "";

  @DatabaseField(columnName="BIND_PHONE")
  public String bindPhone = "";

  @DatabaseField(columnName="COUPONEXPIRE")
  public double couponAmount = 0.0D;

  @DatabaseField(columnName="DEBT")
  public String debt = "";

  @DatabaseField(columnName="EMAIL")
  public String email = "";

  @DatabaseField(columnName="FINANCE_ASSET")
  public String financeAsset = "";

  @DatabaseField(columnName="FUND_ASSET")
  public String fundAsset = "";

  @DatabaseField(columnName="GRADE")
  public long grade;

  @DatabaseField(columnName="HASYMFUNDACCT")
  public String hasYmFundAcct;

  /**
   * ORMLite fills this in when the row is created, so it stays null on an object that was never
   * saved.
   */
  @DatabaseField(generatedId=true, columnName="_id")
  private Long id;

  @DatabaseField(columnName="IDCARDEXPIREDATE")
  public String idCardExpireDate;

  @DatabaseField(columnName="IDNUMBER")
  public String idNumber = "";

  @DatabaseField(columnName="IS_NAME_AUTHORIZED")
  public long isNameauthorized;

  @DatabaseField(columnName="IS_OPEN_TTJ")
  public long isOpenTtj;

  @DatabaseField(columnName="MARKETVAL")
  public String marketVal;

  @DatabaseField(columnName="MEMBER_PAY_PASSWD_STATUS")
  public long memberPaypasswdStatus;

  @DatabaseField(columnName="MEMBER_STATUS")
  public long memberStatus;

  @DatabaseField(columnName="NICK_NAME")
  public String nickName = "";

  @DatabaseField(columnName="PAY_ACCOUNT")
  public String payAccount = "";

  @DatabaseField(columnName="PAYMENT")
  public String payment = "";

  @DatabaseField(columnName="PHONE")
  public String phone = "";

  @DatabaseField(columnName="REALNAMESTATUS")
  public int realNameStatus;

  @DatabaseField(columnName="REAL_NAME")
  public String realName = "";

  @DatabaseField(columnName="RECENT_EXPIREN_LCJ")
  public String recentExpiredLcj = "";

  @DatabaseField(columnName="RISKGRADE")
  public String riskGrade;

  @DatabaseField(columnName="TOTAL_ASSET")
  public String totalAsset = "";

  @DatabaseField(columnName="VERIFYFAILCOUNT")
  public int verifyFailCount;

  @DatabaseField(columnName="VERIFYFAILREASON")
  public String verifyFailReason;

  @DatabaseField(columnName="WILLEXPIRECOUPONAMOUNT")
  public double willExpireCouponAmount = 0.0D;

  @DatabaseField(columnName="YMBANKCARDCNT")
  public String ymBankCardCnt;
}
