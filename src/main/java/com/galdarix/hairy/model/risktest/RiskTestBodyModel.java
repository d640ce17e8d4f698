/*
 * One risk-test question whose id, title and answer list all start empty rather than null, so a
 * fresh object can be read without null checks.
 */
package com.galdarix.hairy.model.risktest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RiskTestBodyModel implements Serializable{
  private static final long serialVersionUID = 1L;
  public String questionId = "";
  public String questionTitle ="";
  public List<RiskTestAnswerModel> answers;
  
  public RiskTestBodyModel(){
    answers =new ArrayList<RiskTestAnswerModel> ();
  }
}
