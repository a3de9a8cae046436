/*
 * Lua function redeemCodeBatch takes a callback as argument 1 and a code string as argument 2 and
 * asks Batch to redeem the code. Each answer from Batch writes its result into the instance
 * fields, builds a ResultTask that copies those fields, and sends it through the dispatcher to the
 * Corona runtime thread. There the task calls the callback with five values: error, offer
 * reference, remove-ads flag, coin amount and diamond amount. On success the error is empty; on
 * failure only the error is set. The task releases the callback reference when it runs.
 */
package com.velneria.technologies.general.TowerDefence03;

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

public class RedeemCodeBatch implements NamedJavaFunction {
	private static final String LOG_TAG = "Batch";
	/**
	 * References are matched exactly and case-sensitively against these lists: "REMOVEADS" matches
	 * but "RemoveAds" does not.
	 */
	private static final List<String> featureReference_RemoveAds = 
													Arrays.asList("REMOVEAD", "REMOVEADS");
	private static final List<String> resourceReference_Coin = 
													Arrays.asList("COIN", "COINS", "GOLD", "GOLDS");
	private static final List<String> resourceReference_Diamond = 
													Arrays.asList("DIAMOND", "DIAMONDS", "GEM", "GEMS");
	
	/**
	 * Static and replaced on each call; the listener reads it when its answer arrives, so the
	 * answer goes through whichever dispatcher the latest call set.
	 */
	private static CoronaRuntimeTaskDispatcher dispatcher = null;
	
	/**
	 * The result being collected, shared by overlapping redemptions: each answer clears it first,
	 * and the task it sends takes a copy.
	 */
	private String error = "";
	private String reference = "";
	private boolean removeAds = false;
	private int coinsAmount = 0;
	private int diamondsAmount = 0;
	
	public String getName() {
		return "redeemCodeBatch";
	}
	
	public int invoke(final LuaState L) {
		try {
			// The results are reset before the argument check, so even a rejected call clears the
			// values left by the previous one.
			dispatcher = null;
			error = "";
			reference = "";
			removeAds = false;
			coinsAmount = 0;
			diamondsAmount = 0;
			
	        final int index = 1; // stack index of the Lua callback function
	        
	        try {
	        	
	        	// A non-function argument 1 throws here; the exception is printed and invoke
	        	// returns 0 without starting a redemption.
	        	L.checkType(index, LuaType.FUNCTION);
	        	
	        } catch (Exception ex) {
	        	ex.printStackTrace();
	        	return 0;
	        }
	        
	        //Get function that need to return after the code is redeemed
	        L.pushValue(index);
	        final int luaFunctionReferenceKey = L.ref(LuaState.REGISTRYINDEX); //Get function reference to call later
			
			dispatcher = new CoronaRuntimeTaskDispatcher(L);
	        // Each answer sends its own task, with this call's callback and the answer's values.
	        class ResultTask implements CoronaRuntimeTask {
				/**
				 * These initializers copy the outer fields when the task is built, so a later
				 * answer that overwrites the fields does not change a task already sent.
				 */
				private final String error = RedeemCodeBatch.this.error;
				private final String reference = RedeemCodeBatch.this.reference;
				private final boolean removeAds = RedeemCodeBatch.this.removeAds;
				private final int coinsAmount = RedeemCodeBatch.this.coinsAmount;
				private final int diamondsAmount = RedeemCodeBatch.this.diamondsAmount;

				public void executeUsing(CoronaRuntime runtime) {
	                // This executes in the Corona runtime thread.
	                try {
	                    LuaState L = runtime.getLuaState();
	                    
	                    // Fetch the Lua function whose 'key' is 'luaFunctionReferenceKey', release the reference and call it.
	                    L.rawGet(LuaState.REGISTRYINDEX, luaFunctionReferenceKey);
	                    // The key is released right after the fetch; the function already on the
	                    // stack is unaffected, but the key may then be reused, so each task can
	                    // call the callback only once.
	                    L.unref(LuaState.REGISTRYINDEX, luaFunctionReferenceKey);
	                    /*results returned*/
	                    L.pushString(error);
	                    L.pushString(reference);
	                    L.pushBoolean(removeAds);
	                    L.pushInteger(coinsAmount);
	                    L.pushInteger(diamondsAmount);
	                    // Lua receives the values in this order. For example, a success with
	                    // resource COINS 100 yields "", the offer reference, false, 100, 0.
	                    L.call(5, 0); // args, results
	                } catch (Exception ex) {
	                	ex.printStackTrace();
	                }
				}
			}
			
	        // A non-string code throws here and the outer handler catches it, so no redemption
	        // starts and the stored callback is never called.
	        String code = L.checkString(2);
	        
	        Log.w(LOG_TAG, String.format("Redeem Code [%1$s]",code));
	        Batch.Unlock.redeemCode(code, new BatchCodeListener() {
	            @Override
	            public void onRedeemCodeSuccess(String code, Offer offer) {
	                error = "";
	                removeAds = false;
	                coinsAmount = 0;
	                diamondsAmount = 0;
	                // Collect the features and resources attached to the redeemed offer
	        		reference = offer.getOfferReference();
	                // Any feature whose reference is in the remove-ads list sets the flag.
	                for (Feature feature : offer.getFeatures()) {
	                	String featureRef = feature.getReference();
	                	feature.getValue();
	                	if(featureReference_RemoveAds.contains(featureRef)) {
	                		removeAds = true;
	                	}
	                }
	                
	                // When several resources match the same list, the last one's quantity wins and
	                // nothing is summed: COIN 50 followed by GOLD 20 gives 20.
	                for (Resource resource : offer.getResources()) {
	                	String resourceRef = resource.getReference();
	                	int amount = resource.getQuantity();
	                	if(resourceReference_Coin.contains(resourceRef)) {
	                		coinsAmount = amount;
	                	}
	                	if(resourceReference_Diamond.contains(resourceRef)) {
	                		diamondsAmount = amount;
	                	}
	                }
	                Log.e(LOG_TAG, "Redeem Code Success: " + reference);
	                // Building the task here copies the values just collected.
	                dispatcher.send(new ResultTask());
	            }
	      
	            @Override
	            public void onRedeemCodeFailed(String code, FailReason reason, CodeErrorInfo infos) {
	                Log.e(LOG_TAG, "Redeem Code Failed: " + code);
	                Log.e(LOG_TAG, "FailReason = " + (reason == null ? "null" : reason.toString()));
	                Log.e(LOG_TAG, "CodeErrorInfo = " + (infos == null ? "null" : infos.getType()));
	                // A null error info reports "SERVER_ERROR", with no reference or amounts.
	                reference = "";
	                removeAds = false;
	                coinsAmount = 0;
	                diamondsAmount = 0;
	                // The error is the type from the error info as a string, or SERVER_ERROR when
	                // the info is null.
	                error = (infos == null ? "SERVER_ERROR" : infos.getType().toString());
	                dispatcher.send(new ResultTask());
	            }
	        });
		} catch (Exception ex) {
			ex.printStackTrace();
		}
    	
        return 0;
	}
}
