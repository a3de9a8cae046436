-- What a game's main.lua does: it calls the functions that the game's CoronaApplication
-- registered as googleCall, and the chartboost plug-in, printing what reaches its callbacks.
local function callback(name)
	return function(...) print("Lua callback " .. name .. ":", ...) end
end

if googleCall then
	local names = {}
	for name in pairs(googleCall) do names[#names + 1] = name end
	table.sort(names)
	print("googleCall: " .. table.concat(names, ", "))

	local g = googleCall
	if g.adsInit then g.adsInit() end
	if g.ads then
		g.ads("banner", true)
		g.ads("banner", false)
		g.ads("cache")
		g.ads("smartwall")
		g.ads("moreapps")
	end
	if g.pollfishDisplay then
		g.pollfishInit(callback("pollfishInit"), "POLLFISH_API_KEY")
		g.pollfishDisplay(callback("pollfishDisplay"), true)
		g.pollfishDisplay(callback("pollfishDisplay"), false)
	elseif g.pollfishInit then
		g.pollfishInit("POLLFISH_API_KEY")
	end
	if g.startBatch then g.startBatch(callback("startBatch"), "BATCH_API_KEY") end
	if g.restoreBatch then g.restoreBatch(callback("restoreBatch"), "BATCH_API_KEY") end
	if g.redeemCodeBatch then g.redeemCodeBatch(callback("redeemCodeBatch"), "SOMECODE") end
	if g.showADCV4VC then g.showADCV4VC(callback("showADCV4VC")) end
	if g.showTJOfferWall then g.showTJOfferWall(callback("showTJOfferWall")) end
end

local chartboost = require "plugin.chartboost"
print("chartboost plug-in " .. chartboost.getPluginVersion())
chartboost.config("CHARTBOOST_APP_ID", "CHARTBOOST_APP_SIGNATURE")
chartboost.init()
chartboost.startSession()
chartboost.autoCacheAds(true)
chartboost.prefetchVideo(true)
chartboost.cache("interstitial")
chartboost.cache("moreApps", "Main Menu")
print("hasCachedInterstitial", chartboost.hasCachedInterstitial())
print("hasCachedMoreApps", chartboost.hasCachedMoreApps("Main Menu"))
print("hasCachedRewardedVideo", chartboost.hasCachedRewardedVideo())
chartboost.show("interstitial")
print("isAnyAdVisible", chartboost.isAnyAdVisible())
