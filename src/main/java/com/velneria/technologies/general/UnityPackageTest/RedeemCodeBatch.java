package com.velneria.technologies.general.UnityPackageTest;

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
 * Lua function that redeems a Batch code and reports the result once to a Lua callback.
 */
public class RedeemCodeBatch implements NamedJavaFunction {
	
	/** This tag is used with Android logging functions. */
	private static final String LOG_TAG = "Batch";
	
	// Set your Batch.com reference identifiers
	private static final List<String> featureReference_RemoveAds = Arrays.asList( new String[]{"REMOVEAD", "REMOVEADS"} );
	private static final List<String> resourceReference_Coin = Arrays.asList( new String[]{"COIN", "COINS", "GOLD","GOLDS"} );
	private static final List<String> resourceReference_Diamond = Arrays.asList( new String[]{"DIAMOND", "DIAMONDS", "GEM","GEMS"} );
	
	private static com.ansca.corona.CoronaRuntimeTaskDispatcher dispatcher = null;
	
	/**
	 * An empty string means the redemption succeeded. On failure it holds the error type name.
	 */
	private String error = "";
	private String reference = "";
	private boolean removeAds = false;
	private int coinsAmount = 0;
	private int diamondsAmount = 0;


	/**
	 * Gets the name of the Lua function as it would appear in the Lua script.
	 * @return Returns the name of the custom Lua function.
	*/
	
	@Override
	public String getName()
	{
		// Lua scripts must call the function by exactly this name.
		return "redeemCodeBatch";
	}
	
	/**
	 * This method is called when the Lua function is called.
	 * @param L Reference to the Lua state.
	 *                 Needed to retrieve the Lua function's parameters and to return values back to Lua.
	 * @return Returns the number of values to be returned by the Lua function.
	*/
	
	@Override
	public int invoke(LuaState L)
	{
		
		try
		{
			
			// Drop the dispatcher from any earlier call. A later call replaces this shared
			// static; each answer sends its own call's task.
			dispatcher = null;
			
			// Start each call from a neutral result: no error, an empty reference, no ad removal
			// and zero amounts.
			error = "";
			reference = "";
			removeAds = false;
			coinsAmount = 0;
			diamondsAmount = 0;
			
			// Check that the first argument is the Lua callback function.
			final int LuaCallBackFunctionIndex = 1;
			try
			{
				// If argument 1 is not a function, the code is never redeemed.
				L.checkType(LuaCallBackFunctionIndex, LuaType.FUNCTION);
			} catch (Exception ex) {
				ex.printStackTrace();
				return 0;
			}
			
			// Store a reference to our Lua function.
			// This reference can be used later on to call back into Lua, from another thread.
			L.pushValue(LuaCallBackFunctionIndex);
			// Keeps the callback in the registry until the task runs once.
			final int luaFunctionReferenceKey = L.ref(LuaState.REGISTRYINDEX);

			
			// Create a task dispatcher to dispatch into the Corona runtime thread.
			dispatcher = new com.ansca.corona.CoronaRuntimeTaskDispatcher(L);
			// Calls the Lua callback with five arguments: (error, reference, removeAds, coins,
			// diamonds), as they were when the task was made.
			class ResultTask implements CoronaRuntimeTask {
				private final String error = RedeemCodeBatch.this.error;
				private final String reference = RedeemCodeBatch.this.reference;
				private final boolean removeAds = RedeemCodeBatch.this.removeAds;
				private final int coinsAmount = RedeemCodeBatch.this.coinsAmount;
				private final int diamondsAmount = RedeemCodeBatch.this.diamondsAmount;

				@Override
				public void executeUsing(CoronaRuntime runtime)
				{

					try
					{
						// Push Batch info flags
						LuaState L = runtime.getLuaState();
						// The callback is fetched first and then unreferenced. The value already
						// on the stack stays usable, but the key cannot be used again.
						L.rawGet(LuaState.REGISTRYINDEX, luaFunctionReferenceKey);
						// Dispose our callback function.
				        L.unref(LuaState.REGISTRYINDEX, luaFunctionReferenceKey);
				        
				        // The values the answer filled in, copied when the task was made.
				        L.pushString(error);
						L.pushString(reference);
						L.pushBoolean(removeAds);
						L.pushInteger(coinsAmount);
						L.pushInteger(diamondsAmount);

						final int numberOfArguments = 5;
						final int numberOfReturnValues = 0;
						// Any error raised by the Lua callback is caught below and only printed.
						L.call(numberOfArguments, numberOfReturnValues);
					}
					catch (Exception ex)
					{
						ex.printStackTrace();
					}

				}
			}
			
			
			// Argument 2 must be a string. If it is not, checkString throws and no redemption is
			// attempted.
			String code = L.checkString(2);
			 
			Log.w(LOG_TAG, String.format("Redeem Code [%1$s]", code) );
			
			// Exactly one of the two listener methods below sends the task.
			Batch.Unlock.redeemCode(code, new BatchCodeListener() {

	            @Override
	            public void onRedeemCodeSuccess(String code, Offer offer) {
	                // Args are the code redeemed, and the offer you can get the features and resources
	            	
	            	error = "";
	            	removeAds = false;
	            	coinsAmount = 0;
	            	diamondsAmount = 0;
	            	reference = offer.getOfferReference();
					    
					//Look through all the features granted
				    for ( Feature feature : offer.getFeatures() ){
				        
				    	//Check the reference of features
				    	String ref = feature.getReference();
				        
				        // The returned value is not used. Only the feature's reference matters
				        // here.
				        feature.getValue();
				        
				        //Check if one of reference is contained
				        if( featureReference_RemoveAds.contains(ref) ) {
				        	removeAds = true;
				        }
				    }
				    
				    //Look through all the resources granted
				    for ( Resource resource : offer.getResources() ){
				        
				    	//Check the reference of resources
				    	String ref = resource.getReference();
				        
				        //Get the quantity
				        int q = resource.getQuantity();
				        
				        //Check if one of reference is contained
				        if( resourceReference_Coin.contains(ref) ) {
				        	// If several coin resources appear, the last one's quantity wins;
				        	// amounts are not summed.
				        	coinsAmount = q;
				        }
				        
						//Check if one of reference is contained
				        if( resourceReference_Diamond.contains(ref) ) {
				        	diamondsAmount = q;
				        }
				        
				    }
				    
					// On success the error field stays empty, which Lua can use to tell success
					// from failure.
					Log.e(LOG_TAG, "Redeem Code Success: " + reference);
					
					// Dispatch our task into Corona's thread.
					dispatcher.send(new ResultTask());
					
	            }

	            @Override
	            public void onRedeemCodeFailed(String code, FailReason reason, CodeErrorInfo infos) {

	                // reason and infos can each be null, so both are checked before use.
	                Log.e(LOG_TAG, "Redeem Code Failed: " + code);
	                Log.e(LOG_TAG, "FailReason = " + (reason == null ? "null" : reason.toString()));
	                Log.e(LOG_TAG, "CodeErrorInfo = " + (infos == null ? "null" : infos.getType()));
	                
	                // Without error info, the error reported to Lua is "SERVER_ERROR", with no
	                // reference or amounts.
	                reference = "";
	                removeAds = false;
	                coinsAmount = 0;
	                diamondsAmount = 0;
	                error = (infos == null ? "SERVER_ERROR" : infos.getType().toString());
	                
	                
	                // Dispatch our task into Corona's thread.
					dispatcher.send(new ResultTask());
	                
	            }

	        });
			
						
		} catch (Exception ex)
		{
			// Exceptions are printed and not rethrown, and Lua always receives zero return values.
			ex.printStackTrace();
		}

		// No values are returned to Lua.
		final int NUMBER_OF_RETURN_VALUES = 0;
		return NUMBER_OF_RETURN_VALUES;
		
	}
	
}
