/*
 * Pairs an int total count with a list of held fund items.
 */
package com.galdarix.hairy.model.fund;

import java.io.Serializable;
import java.util.ArrayList;

public class FundHoldHistoryBody implements Serializable
{
 public int totalCount;
 public ArrayList<FundHoldPositionItem> holdPositionHistories;
}
