/*
 * Keeps the signed-in user's account info, the account-opening status and one cached HREntity
 * value in a local SQLite database named "hr.db", reached through LazyDB. init must run before
 * shareManager, which otherwise returns null, and each init call replaces the shared instance. The
 * user and status save methods delete every stored row before inserting, so the getters treat row
 * 0 as the only row. On an empty table the user getter returns a new empty model, while the status
 * and cache getters return null.
 */
package com.galdarix.hairy.db;

import android.content.Context;

import com.framework.sqlite.DBParam;
import com.framework.sqlite.LazyDB;
import com.galdarix.hairy.model.AccountStatusBodyModel;
import com.galdarix.hairy.model.GetAccountInfoBodyModel;
import com.galdarix.hairy.model.HREntity;

import java.util.List;

public class HRDBManager {
	
	/**
	 * Shared instance, set only by init.
	 */
	private static HRDBManager manager;
	
	private LazyDB lazyDB;
	
	
	private HRDBManager(Context context){
        DBParam param = new DBParam();
        param.setDbName("hr.db");
        param.setDbVersion(9);
        lazyDB = new LazyDB(context, param,5);
        // The registered listener's onUpgrade has an empty body.
        lazyDB.setDBUpdateListener(new HRDBUpdateListener(this));
	}
	
	public static HRDBManager shareManager(){
		return manager;
	}
	
	public static void init(Context context){
		manager = new HRDBManager(context);
	}
	
	/**
	 * 获取当前登录的用户信息（包含账号信息）
	 * 
	 * **/
	public GetAccountInfoBodyModel getUserEntity(){
		// Reads all rows and keeps the first; saveUserEntity makes sure at most one row exists.
		List<GetAccountInfoBodyModel> models =
				lazyDB.queryForAll(GetAccountInfoBodyModel.class);
		if (models != null && !models.isEmpty()) {
			return models.get(0);
		} return new GetAccountInfoBodyModel();
	}
	/**
	 * 获取当前登录的用户绑定的手机号
	 * 
	 * **/
	public String getUserBindPhone() {
		GetAccountInfoBodyModel model = getUserEntity();
		// With no stored user, this reads bindPhone from the freshly built empty model.
		return model != null ? model.bindPhone : null;
	}
	
	
	/**
	 * 保存当前登录的用户信息
	 * 
	 * **/
	public void saveUserEntity(GetAccountInfoBodyModel userEntity){
		List<GetAccountInfoBodyModel> models =
				lazyDB.queryForAll(GetAccountInfoBodyModel.class);
		if (models != null && !models.isEmpty()) {
			// Clearing every old row first leaves only the new user, so getUserEntity cannot
			// return a previous user.
			lazyDB.delete(GetAccountInfoBodyModel.class, models);
		}
		lazyDB.insertOrUpdate(GetAccountInfoBodyModel.class,userEntity);
	}
	
	/**
	 * 更新当前登录的用户信息（同一用户，如开通天天聚后的标记）
	 * **/
	public void updateUserEntry(GetAccountInfoBodyModel userEntity){
		// Unlike saveUserEntity, no rows are removed first.
		lazyDB.insertOrUpdate(GetAccountInfoBodyModel.class,userEntity);
	}

	/**
	 * 删除当前登录的用户信息
	 * 
	 * **/
	public void deleteUserEntity(){
		lazyDB.dropTable(GetAccountInfoBodyModel.class,true);
	}


    /**
     * 缓存HREntity
     * */
    public void saveCacheBin(HREntity hrEntity){
        lazyDB.update(HREntity.class,hrEntity);
    }

    /**
     * 获取缓存的HREntity的值
     * */
    public String getCacheBin(){
        // Yields the value of the first HREntity row, or null when the table is empty.
        List<HREntity> b = lazyDB.queryForAll(HREntity.class);
        String bin = null;
        if(b!=null&&!b.isEmpty()){
            HREntity entity = b.get(0);
            bin = entity.getValue();
        }
        return bin;
    }
	
	/**
	 * 获取开户信息的状态
	 * **/
	public AccountStatusBodyModel getAccountStatus(){
		List<AccountStatusBodyModel> models = lazyDB.queryForAll(AccountStatusBodyModel.class);
		if (models != null && !models.isEmpty()) {
			return models.get(0);
		}
		return null;
	}
	/**
	 * 更新开户信息的状态
	 * **/
	public void updateAccountStatus(AccountStatusBodyModel  accountStatusBodyModel){
		// Same delete-then-insert pattern as saveUserEntity, so getAccountStatus sees only the
		// latest status.
		List<AccountStatusBodyModel> models = lazyDB.queryForAll(AccountStatusBodyModel.class);
		if (models != null && !models.isEmpty()) {
			lazyDB.delete(AccountStatusBodyModel.class, models);
		}
		lazyDB.insertOrUpdate(AccountStatusBodyModel.class,accountStatusBodyModel);
	}
	/**
	 * 删除开户信息的状态
	 * **/
	public void deleteAccountStatus(){
		lazyDB.dropTable(AccountStatusBodyModel.class, true);
	}
}
