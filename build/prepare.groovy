// Runs in the root build before the app module resolves its dependencies.
// 1. Every Android library (AAR) in the app's dependency graph gets its classes.jar written beside
//    it in the local repository as the jar of those coordinates, so Maven can put it on a class path.
// 2. Debian's aapt links the app's resources with the libraries' ones into app/target/resources.ap_
//    and writes R for the app and for each library, with the ids aapt gave.
import org.eclipse.aether.RepositorySystem
import org.eclipse.aether.artifact.DefaultArtifact
import org.eclipse.aether.collection.CollectRequest
import org.eclipse.aether.graph.Dependency
import org.eclipse.aether.graph.Exclusion
import org.eclipse.aether.resolution.ArtifactRequest
import java.util.zip.ZipFile

def app = session.projects.find { it.artifactId == 'app' }
def system = session.container.lookup(RepositorySystem)
def repo = session.repositorySession
def remotes = app.remoteProjectRepositories
def toAether = { d ->
    new Dependency(new DefaultArtifact(d.groupId, d.artifactId, d.classifier ?: '', 'jar', d.version), d.scope,
            false, d.exclusions.collect { new Exclusion(it.groupId, it.artifactId, '*', '*') })
}
def request = new CollectRequest(app.dependencies.collect(toAether),
        app.dependencyManagement.dependencies.collect(toAether), remotes)
// Maven's choice of version: the app's own (or managed) one, else the nearest in the graph.
def chosen = [:]
(app.dependencyManagement.dependencies + app.dependencies).each { chosen["${it.groupId}:${it.artifactId}".toString()] = it.version }
def artifacts = []
def added = [] as Set
def queue = [system.collectDependencies(repo, request).root]
while (queue) {
    def node = queue.remove(0)
    node.children.each { child ->
        def a = child.artifact
        def key = "${a.groupId}:${a.artifactId}".toString()
        if (!chosen.containsKey(key)) chosen[key] = a.version
        // Each chosen artifact once; the losers' subtrees are not Maven's, so they are not walked.
        if (chosen[key] == a.version && added.add(key)) {
            artifacts << a
            queue << child
        }
    }
}

def target = new File(app.basedir, 'target')
def unpacked = new File(target, 'aar')
def libraries = []
artifacts.each { a ->
    File aar
    try {
        aar = system.resolveArtifact(repo, new ArtifactRequest(
                new DefaultArtifact(a.groupId, a.artifactId, 'aar', a.version), remotes, null)).artifact.file
    } catch (Exception ignored) {
        return
    }
    def jar = new File(aar.parentFile, "${a.artifactId}-${a.version}.jar")
    def stamp = new File(aar.parentFile, "${a.artifactId}-${a.version}.jar.from-aar")
    def dir = new File(unpacked, "${a.groupId}_${a.artifactId}")
    if (!stamp.exists() || !dir.exists()) {
        dir.deleteDir()
        def zip = new ZipFile(aar)
        zip.entries().each { e ->
            if (e.directory) return
            def out = e.name == 'classes.jar' ? jar : new File(dir, e.name)
            if (e.name == 'classes.jar' || e.name.startsWith('res/') || e.name in ['R.txt', 'AndroidManifest.xml']) {
                out.parentFile.mkdirs()
                out.bytes = zip.getInputStream(e).bytes
            }
        }
        zip.close()
        // aapt v1 does not read two forms of newer libraries: <id name=""/> and format= on android: attrs.
        if (new File(dir, 'res').exists()) new File(dir, 'res').eachFileRecurse { f ->
            if (f.name.endsWith('.xml') && f.parentFile.name.startsWith('values')) {
                f.text = f.text.replaceAll(/<id name=/, '<item type="id" name=')
                        .replaceAll(/(<attr name="android:[^"]*") format="[^"]*"/, '$1')
                        .replaceAll(/<attr format="[^"]*" (name="android:)/, '<attr $1')
            }
        }
        stamp.text = aar.name
    }
    libraries << dir
}

def res = new File(app.basedir, '../src/main/res').canonicalFile
def manifest = new File(app.basedir, '../src/main/AndroidManifest.xml').canonicalFile
def assets = new File(app.basedir, '../src/main/assets').canonicalFile
def generated = new File(target, 'generated-sources/r')
def symbols = new File(target, 'symbols')
def apk = new File(target, 'resources.ap_')
def inputs = [manifest, res, assets].collectMany { f -> f.isDirectory() ? f.listFiles().collectMany { d -> d.isDirectory() ? (d.listFiles() as List) : [d] } : [f] }
def fingerprint = (inputs.collect { "${it.path}:${it.lastModified()}:${it.length()}" }.sort() + libraries*.name).join('\n')
def fingerprintFile = new File(target, 'aapt.inputs')
if (apk.exists() && fingerprintFile.exists() && fingerprintFile.text == fingerprint) {
    log.info('aapt: resources unchanged')
    return
}
generated.deleteDir()
generated.mkdirs()
symbols.mkdirs()
def command = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
               '-M', manifest.path, '-I', '/usr/share/android-framework-res/framework-res.apk',
               '-F', apk.path, '-J', generated.path, '--output-text-symbols', symbols.path,
               '-S', res.path] + libraries.findAll { new File(it, 'res').exists() }.collectMany { ['-S', new File(it, 'res').path] } +
        (assets.exists() ? ['-A', assets.path] : [])
def process = command.execute()
def errors = new StringBuffer()
process.consumeProcessErrorStream(errors)
process.inputStream.text
if (process.waitFor() != 0) {
    throw new IllegalStateException("aapt failed:\n" + errors)
}

// Each library's R: the entries of its own R.txt, with the ids aapt has just given them.
def appSymbols = [:]
new File(symbols, 'R.txt').eachLine { line ->
    def m = line =~ /^(\S+) (\S+) (\S+) (.*)$/
    if (m) appSymbols[(m[0][2] + " " + m[0][3]) as String] = [m[0][1], m[0][4]]
}
libraries.each { dir ->
    def rTxt = new File(dir, 'R.txt')
    if (!rTxt.exists() || rTxt.length() == 0) return
    def pkg = (new File(dir, 'AndroidManifest.xml').text =~ /package="([^"]+)"/)[0][1]
    def types = new TreeMap()
    rTxt.eachLine { line ->
        def parts = line.split(' ')
        if (parts.length < 3) return
        def key = (parts[1] + " " + parts[2]) as String
        if (appSymbols.containsKey(key)) types.get(parts[1], []) << key
    }
    def out = new StringBuilder("package ${pkg};\n\npublic final class R {\n")
    types.each { type, keys ->
        out << "    public static final class ${type} {\n"
        keys.unique().each { key ->
            def (javaType, value) = appSymbols[key]
            def name = key.split(' ')[1]
            value = javaType == 'int[]' ? "new int[] ${value}" : value
            out << "        public static ${javaType} ${name} = ${value};\n"
        }
        out << "    }\n"
    }
    out << "}\n"
    def file = new File(generated, pkg.replace('.', '/') + '/R.java')
    file.parentFile.mkdirs()
    file.text = out.toString()
}
fingerprintFile.text = fingerprint
log.info("aapt: linked ${libraries.size()} libraries")
