package com.velneria.technologies.general.TowerDefence03;

import android.util.Log;

import com.ansca.corona.CoronaEnvironment;
import com.ansca.corona.CoronaRuntime;
import com.ansca.corona.CoronaRuntimeTask;
import com.ansca.corona.CoronaRuntimeTaskDispatcher;
import com.batch.android.Batch;
import com.batch.android.BatchRestoreListener;
import com.batch.android.BatchUnlockListener;
import com.batch.android.Config;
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
 * {@link NamedJavaFunction NamedJavaFunction} that starts the {@code Batch} library in the Corona environment
 * and reports unlocked offers and restored features to a Lua callback.
 */

 
public class StartBatch implements NamedJavaFunction
{
	
	/** This tag is used with Android logging functions. */
	private static final String LOG_TAG = "Batch";
	
	// Set your Batch.com reference identifiers
	private static final List<String> featureReference_RemoveAds = Arrays.asList( new String[]{"REMOVEAD", "REMOVEADS"} );
	/**
	 * A resource counts as coins if its reference is any of these names. The list is
	 * case-sensitive, so "Coin" would not match.
	 */
	private static final List<String> resourceReference_Coin = Arrays.asList( new String[]{"COIN", "COINS", "GOLD","GOLDS"} );
	private static final List<String> resourceReference_Diamond = Arrays.asList( new String[]{"DIAMOND", "DIAMONDS", "GEM","GEMS"} );
	
	/** Static and shared by all instances. Each call to invoke replaces it. */
	private static com.ansca.corona.CoronaRuntimeTaskDispatcher dispatcher = null;
	
	/**
	 * The result being collected. Each task that is sent takes a copy of these, so a later offer or
	 * restore does not change what a pending task passes.
	 */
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
		return "startBatch";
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
			
			// Drop the dispatcher from any earlier call before building a new one.
			dispatcher = null;
			
			// Start each call from a neutral result: an empty reference, no ad removal and zero
			// amounts.
			reference = "";
			removeAds = false;
			coinsAmount = 0;
			diamondsAmount = 0;
			
			// Check that the first argument is the Lua callback function.
			final int LuaCallBackFunctionIndex = 1;
			try
			{
				// If argument 1 is not a function, nothing is registered and Batch is not started.
				L.checkType(LuaCallBackFunctionIndex, LuaType.FUNCTION);
			} catch (Exception ex) {
				ex.printStackTrace();
				return 0;
			}
			
			// Store a reference to our Lua function.
			// This reference can be used later on to call back into Lua, from another thread.
			L.pushValue(LuaCallBackFunctionIndex);
			// Pops the function copy and keeps it in the registry. It is not released here, so the
			// same callback can be called for every later offer or restore.
			final int luaFunctionReferenceKey = L.ref(LuaState.REGISTRYINDEX);

			
			// Create a task dispatcher to dispatch into the Corona runtime thread.
			dispatcher = new com.ansca.corona.CoronaRuntimeTaskDispatcher(L);
			// Calls the Lua callback with four arguments: (reference, removeAds, coins, diamonds),
			// as they were when the task was made.
			class ResultTask implements CoronaRuntimeTask {
				private final String reference = StartBatch.this.reference;
				private final boolean removeAds = StartBatch.this.removeAds;
				private final int coinsAmount = StartBatch.this.coinsAmount;
				private final int diamondsAmount = StartBatch.this.diamondsAmount;

				@Override
				public void executeUsing(CoronaRuntime runtime)
				{

					try
					{
						// Push Batch info flags
						LuaState L = runtime.getLuaState();
						// Pushes the stored callback so it sits below the four arguments that
						// follow.
						L.rawGet(LuaState.REGISTRYINDEX, luaFunctionReferenceKey);
						L.pushString(reference);
						L.pushBoolean(removeAds);
						L.pushInteger(coinsAmount);
						L.pushInteger(diamondsAmount);

						final int numberOfArguments = 4;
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
			
			
			// Set the Batch.com API key passed as second argument
			Config BatchConfig = new Config( L.checkString(2) );
			// Argument 2 must be a string. If it is not, checkString throws, and the outer catch
			// skips everything that follows.
			Batch.setConfig(BatchConfig);
			
			Log.w( LOG_TAG, "Config: API key set" );
		
			// Handles offers granted automatically, outside of code redemption.
			Batch.Unlock.setUnlockListener(new BatchUnlockListener() {

				@Override
				public void onRedeemAutomaticOffer(Offer offer) {
					
					// Clear results left by a previous offer or restore, since all of them share
					// the same fields.
					reference = "";
					removeAds = false;
					coinsAmount = 0;
					diamondsAmount = 0;
					
					//Get the reference of the offer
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
				        	// amounts are not summed. For example, COIN 10 then GOLD 5 gives 5.
				        	coinsAmount = q;
				        }
				        
						//Check if one of reference is contained
				        if( resourceReference_Diamond.contains(ref) ) {
				        	diamondsAmount = q;
				        }
				        
				    }
				    
					Log.w(LOG_TAG, String.format("Automatically [%1$s]", reference) );
					
					// Dispatch our task into Corona's thread.
					dispatcher.send(new ResultTask());
				    
				}

			});
			
			
			// Called after setConfig, so the API key is already set when Batch starts.
			Batch.onStart(CoronaEnvironment.getCoronaActivity());
			
			// Restored features can only switch on ad removal. The reference stays empty and the
			// amounts stay 0.
			Batch.Unlock.restore(new BatchRestoreListener() {

				@Override
				public void onRestoreSucceed(List<Feature> features) {
					
					reference = "";
					removeAds = false;
					coinsAmount = 0;
					diamondsAmount = 0;
						
			        // An empty list still dispatches the task, so Lua receives ("", false, 0, 0).
			        if (!features.isEmpty()) {
			        	
			            for (Feature feature : features) {
			            	
			            	String ref = feature.getReference();
				            
				            //Check if one of reference is contained
				            if( featureReference_RemoveAds.contains(ref) ) {
				            	removeAds = true;
				            }
			            		
			            }
			        	
			            Log.w(LOG_TAG, "Restore success");
			        
			        } else {
			            Log.w(LOG_TAG, "Restore success, but features list is empty");
			        }
			        
			        // Dispatch our task into Corona's thread.
					dispatcher.send(new ResultTask());

				}

				// On failure only a log line is written, and the Lua callback is never called.
				@Override
				public void onRestoreFailed(FailReason reason) {
			        Log.w(LOG_TAG, "Restore failed: " + reason);
				}
			});
			
			
		}
		catch (Exception ex)
		{
			// Exceptions are printed and not rethrown, and Lua always receives zero return values.
			ex.printStackTrace();
		}

		// No values are returned to Lua.
		final int NUMBER_OF_RETURN_VALUES = 0;
		return NUMBER_OF_RETURN_VALUES;
		
	}
	
}
