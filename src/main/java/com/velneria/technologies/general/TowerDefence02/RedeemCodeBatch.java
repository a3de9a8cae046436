package com.velneria.technologies.general.TowerDefence02;

import android.util.Log;

import com.ansca.corona.CoronaRuntime;
import com.ansca.corona.CoronaRuntimeTask;
import com.ansca.corona.CoronaRuntimeTaskDispatcher;
import com.batch.android.Batch;
import com.batch.android.BatchCodeListener;
import com.batch.android.CodeErrorInfo;
import com.batch.android.FailReason;
import com.batch.android.Feature;
import com.batch.android.Offer;
import com.batch.android.Resource;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.LuaType;
import com.naef.jnlua.NamedJavaFunction;

import java.util.Arrays;
import java.util.List;

/**
 * Lua function that redeems a code and passes the granted feature and currency amounts back to a
 * Lua listener.
 */
public class RedeemCodeBatch implements NamedJavaFunction 
{
	//-- Log tag
	private static final String LOG_TAG = "Batch"; 
	
	//-- Feature and resource references
	private static final List<String> featureReference_RemoveAds = Arrays.asList("REMOVEAD", "REMOVEADS");
	private static final List<String> resourceReference_Coin = Arrays.asList("COIN", "COINS", "GOLD", "GOLDS");
	private static final List<String> resourceReference_Diamond = Arrays.asList("DIAMOND", "DIAMONDS", "GEM", "GEMS");
	
	
	//-- Task dispatcher
	private static CoronaRuntimeTaskDispatcher dispatcher = null;
	
	//-- Error
	private String error = "";
	
	//-- Offer reference
	private String reference = "";
	
	//-- Remove ads flag
	private boolean removeAds = false;
	
	//-- Coins amount 
	private int coinsAmount = 0;
	
	//-- Diamonds amount
	private int diamondsAmount = 0;
	
	/**
	 * Gets the name of the Lua function as it would appear in the Lua script.
	 * @return Returns the name of the custom Lua function.
	 */
	@Override
	public String getName() {
		return "redeemCodeBatch";
	}
	
	/**
	 * This method is called when the Lua function is called.
	 * <p>
	 * Warning! This method is not called on the main UI thread.
	 * @param L Reference to the Lua state.
	 *          Needed to retrieve the Lua function's parameters and to return values back to Lua.
	 * @return Returns the number of values to be returned by the Lua function.
	 */
	@Override
	public int invoke(LuaState L) {
		// Per-call state is reset first; the fields are shared by instance, so each answer clears
		// them and sends its own task, holding this call's listener and the answer's values.
		try
		{
			//-- Initialize data
			dispatcher = null;
			error = "";
			reference = "";
			removeAds = false;
			coinsAmount = 0;
			diamondsAmount = 0;
			
			//-- Check the 1st parameter
			try 
			{
				L.checkType(1, LuaType.FUNCTION);
			} 
			catch (Exception ex) 
			{
				ex.printStackTrace();
				return 0;			
			}
			
			//-- Save the listener's reference for later use
			L.pushValue(1);
			final int luaFunctionReferenceKey = L.ref(LuaState.REGISTRYINDEX);
			
			//-- Set callback
			dispatcher = new CoronaRuntimeTaskDispatcher(L);
			
			class ResultTask implements CoronaRuntimeTask
			{
				private final String error = RedeemCodeBatch.this.error;
				private final String reference = RedeemCodeBatch.this.reference;
				private final boolean removeAds = RedeemCodeBatch.this.removeAds;
				private final int coinsAmount = RedeemCodeBatch.this.coinsAmount;
				private final int diamondsAmount = RedeemCodeBatch.this.diamondsAmount;

				public void executeUsing(CoronaRuntime runtime) 
				{
					try 
					{
						final LuaState L = runtime.getLuaState();
						L.rawGet(LuaState.REGISTRYINDEX, luaFunctionReferenceKey);
						// Released right after fetching, so the task may run only once per redeem.
						L.unref(LuaState.REGISTRYINDEX, luaFunctionReferenceKey);
						
						//-- Pass the redeem result to the Lua listener
						L.pushString(error);
						L.pushString(reference);
						L.pushBoolean(removeAds);
						L.pushInteger(coinsAmount);
						L.pushInteger(diamondsAmount);
						// Listener arguments are error, reference, removeAds, coins and diamonds;
						// error is empty on success.
						L.call(5, 0);
					}				
					catch (Exception ex) 
					{
						ex.printStackTrace();
					}
				}
			}
			
			//-- Get the code parameter
			String code = L.checkString(2);
			
			Log.w(LOG_TAG, String.format("Redeem Code [%1$s]", code));
			
			//-- Redeem code
			Batch.Unlock.redeemCode(code, new BatchCodeListener() 
			{					
				@Override
				public void onRedeemCodeSuccess(String code, Offer offer) 
				{						
					error = "";
					removeAds = false;
					coinsAmount = 0;
					diamondsAmount = 0;
					reference = offer.getOfferReference();
					
					//-- Update remove ads
					for (Feature feature : offer.getFeatures())
					{
						String featureRef = feature.getReference();
						// The feature value is read but not used.
						feature.getValue();
						
						//-- Remove Ads >>
						if (featureReference_RemoveAds.contains(featureRef))
						{
							removeAds = true;
						}
					}
					
					//-- Update currencies amount
					for (Resource resource : offer.getResources())
					{
						String resourceRef = resource.getReference();
						int resourceQ = resource.getQuantity();
						
						//-- Coin
						if (resourceReference_Coin.contains(resourceRef))
						{
							// Assignment, not a sum: if both COIN and GOLD are granted, the last
							// one in the list wins.
							coinsAmount = resourceQ;
						}
						
						//-- Diamond
						if (resourceReference_Diamond.contains(resourceRef))
						{
							diamondsAmount = resourceQ;
						}
					}	
					
					//-- Notify event: onRedeemCodeSuccess
					Log.e(LOG_TAG, "Redeem Code Success: " + reference);
										
					dispatcher.send(new ResultTask());	
				}
				
				@Override
				public void onRedeemCodeFailed(String code, FailReason reason, CodeErrorInfo infos) 
				{					
					Log.e(LOG_TAG, "Redeem Code Failed: " + code);
					
					Log.e(LOG_TAG, "FailReason = " + (reason == null ? "null" : reason.toString()));
					
					Log.e(LOG_TAG, "CodeErrorInfo = " + (infos == null ? "null" : infos.getType()));					
					
					//-- Notify event: onRedeemCodeFailed					
					reference = "";
					removeAds = false;
					coinsAmount = 0;
					diamondsAmount = 0;
					error = (infos == null ? "SERVER_ERROR" : infos.getType().toString());	
					dispatcher.send(new ResultTask());				
				}
			});		
		
		}
		catch(Exception err)
		{
			err.printStackTrace();
		}
		
		return 0;
	}
}
