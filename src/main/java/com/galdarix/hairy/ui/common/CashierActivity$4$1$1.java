/*
 * Password-dialog callback that resolves the promise from toEnterPayPwd with the entered password
 * string.
 */
package com.galdarix.hairy.ui.common;

class CashierActivity$4$1$1
  implements CheckPassDialog.IPassCallBack
{
  final CashierActivity$4$1 task;
  
  CashierActivity$4$1$1(CashierActivity$4$1 task)
  {
    this.task = task;
  }
  
  public void iPass(String pass)
  {
    this.task.promise.resolve(pass);
  }
}
